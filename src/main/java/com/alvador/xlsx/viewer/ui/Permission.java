/*
 * Storage-access screen that shows a native ad and arranges its buttons according to the
 * remote-config value "test_permission". In onCreate a no-title dialog is built, and its two
 * buttons, the storage switch, the go button and the optional skip button each get a
 * PermissionClickListener with its own integer tag. The result of a multi-permission request goes
 * to a CompleteListener. On every resume, access is checked again: all-files access on Android 11
 * and above, or both read and write permissions below that. If access is held, the switch is
 * turned on and storageGranted is set. Events are logged when the screen opens and when access is
 * seen.
 */
package com.alvador.xlsx.viewer.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.CompleteListener;
import app.core.PermissionClickListener;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.admob.AdmobApi;
import com.alvador.xlsx.viewer.R;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import events.EventTag;

import base.ActivityHolder;

public class Permission extends ActivityHolder {

    /**
     * Set to true only in onResume, once access is detected. The code here never sets it back to
     * false.
     */
    public boolean storageGranted = false; // Flag to track storage permission
    public boolean requestPending = false;
    public ImageView storageSwitch;
    public TextView goButton ,permissionText1 ,contentText,permissionText2,skipButton;
    public Dialog permissionDialog;
    public FrameLayout adContainer;

    /**
     * This is a field initializer because the Activity Result API requires registration before the
     * activity is started. Registering later, for example from a click, would throw.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new CompleteListener(this,8)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);


        // The dialog is built once per onCreate. setCanceledOnTouchOutside(false) means a tap
        // outside it does not dismiss it.
        permissionDialog = new Dialog(this);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the shape of the dialog layout is visible
        // and the default window frame is not.
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        permissionDialog.setContentView(R.layout.dialog_permission_app);
        permissionDialog.setCanceledOnTouchOutside(false);

        TextView close=permissionDialog.findViewById(R.id.btnNotNow);
        TextView lets=permissionDialog.findViewById(R.id.btnSubmit);


        close.setSelected(true);
        lets.setSelected(true);

        close.setOnClickListener(new PermissionClickListener(this,3));
        lets.setOnClickListener(new PermissionClickListener(this,4));
        // The event name is "permission_open_" followed by EventTag.suffix(this).
        com.bumptech.glide.MiscUtils.logAdmobEvent(Permission.this, "permission_open_" +
                EventTag.suffix(this));
        adContainer = findViewById(R.id.fr_ads);

        loadNativeAd(this,  Permission.this, adContainer, "native_permission",
                AdmobApi.getInstance().getListIDNativePermission(), R.layout.native_large_ads_with_button_bellow, R.layout.shimmer_native_large_with_button_bellow, R.layout.native_large_ads_with_button_bellow);

        storageSwitch = findViewById(R.id.swStore);
        goButton = findViewById(R.id.btnGo);
        permissionText1 = findViewById(R.id.textPer1);
        contentText = findViewById(R.id.tv_content1);
        permissionText2 = findViewById(R.id.textPer2);
        skipButton = findViewById(R.id.tv_skip);

        contentText.setSelected(true);
        // The text shown matches the check that onResume performs: all-files access from Android
        // 11 (R) onward, ordinary storage permission before that.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            contentText.setText(getString(R.string.manage_all_file));
        }else {
            contentText.setText(getString(R.string.storage));
        }

        // The value is read up to three times. With 0 the go button is relabelled Skip. With 1 the
        // two permission texts swap visibility and a separate skip button appears. With 2 the go
        // button reads continue-without-permission. Any other value leaves the layout as it is.
        if (RemoteConfigHelper.getInstance().get_config_long(this,"test_permission") == 0) {
            goButton.setText(getString(R.string.Skip));
        }else if (RemoteConfigHelper.getInstance().get_config_long(this,"test_permission") == 1)
        {
            permissionText2.setVisibility(View.VISIBLE);
            permissionText1.setVisibility(View.INVISIBLE);
            skipButton.setVisibility(View.VISIBLE);
            skipButton.setOnClickListener(new PermissionClickListener(this,0));
        }else if (RemoteConfigHelper.getInstance().get_config_long(this,"test_permission") == 2)
        {
            goButton.setText(getString(R.string.continue_without_per));
        }





        storageSwitch.setOnClickListener(new PermissionClickListener(this,1));

        goButton.setOnClickListener(new PermissionClickListener(this,2));

        try {
            TextView tv_start=(TextView)findViewById(R.id.tv_start);
            String text=tv_start.getText().toString();
            float width=tv_start.getPaint().measureText(text);
            // The gradient runs from x 0 to the measured text width and from y 0 to the text size.
            // A null positions array spreads the three colours evenly, and CLAMP repeats the edge
            // colours beyond those bounds.
            Shader textShader=new LinearGradient(0,0,width,tv_start.getTextSize(),new int[]{
                    Color.parseColor("#D2262B"),
                    Color.parseColor("#E7373D"),
                    Color.parseColor("#FF4A50")
            },null,Shader.TileMode.CLAMP );
            tv_start.getPaint().setShader(textShader);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Re-check storage permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and above, this is the all-files-access grant, not the runtime
            // permissions checked in the other branch.
            if (android.os.Environment.isExternalStorageManager()) {
                storageGranted = true;
                // This is logged on every resume while access is held, not only the first time it
                // is granted.
                com.bumptech.glide.MiscUtils.logAdmobEvent(Permission.this, "storage_permission_granted");
                storageSwitch.setImageResource(R.drawable.switch_on);
            }
        } else {
            // Both permissions must be granted. If only one is granted, the switch and the flag
            // stay unchanged.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                storageGranted = true;
                com.bumptech.glide.MiscUtils.logAdmobEvent(Permission.this, "storage_permission_granted");
                storageSwitch.setImageResource(R.drawable.switch_on);
            }
        }
    }
}
