/*
 * Looks up its three views itself in the constructor and declares no variables or observed fields,
 * so every data binding hook below does nothing.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvador.xlsx.viewer.R;

/** The binding of activity_welcome_back: its root, the ad frame and the Continue button. */
public class WelcomeBackBinding extends ViewDataBinding {
    public final View root;
    public final FrameLayout frAds;
    public final TextView btnContinue;

    public WelcomeBackBinding(View root) {
        // No binding component and zero local field ids, which matches onFieldChange always
        // returning false.
        super(null, root, 0);
        this.root = root;
        // findViewById gives null when the inflated layout lacks the id; nothing here checks for
        // it.
        this.frAds = root.findViewById(R.id.fr_ads);
        this.btnContinue = root.findViewById(R.id.btn_continue);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
