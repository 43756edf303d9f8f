/*
 * Runs the home screen: three bottom tabs (fav 0, home 1, settings 2) over a fragment in
 * home_frame, a storage-access flow, a rating prompt on back and a collapsible banner. onCreate
 * updates launch counters in SharedPreferences and loads the home interstitial. Then, depending on
 * the uihome_no_permission remote flag and the SDK level, it builds the tabs with setupViews,
 * shows a PermissionDialogFragment, requests legacy read/write permissions or opens the permission
 * dialog. The permission result callbacks call setupViews on success and showPermissionDialog on
 * failure. onStop sets resumedFromStop so that the next onResume repeats the access check.
 */
package com.alvador.xlsx.viewer.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.CompleteListener;
import app.core.ExitClickListener;
import app.core.HomeTabClickListener;
import core.PermissionClickListener;
import app.core.PermissionDialogFragment;
import app.core.RatingChangeListener;
import app.core.ResetFlagRunnable;
import app.core.SettingsFragment;

import app.docs.FileListFragment;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.admob.AdmobApi;
import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.welvora.library.ads.collapse_banner_ads.CollapseBannerBuilder;
import com.welvora.library.ads.collapse_banner_ads.CollapseBannerManager;
import com.welvora.library.ads.inter_ads.InterManager;
import com.welvora.library.organic.TechManager;
import com.applovin.impl.RateClickListener;
import com.bumptech.glide.MiscUtils;
import com.alvador.xlsx.viewer.R;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import events.EventTag;

import prefs.AppPrefs;

import base.ActivityHolder;

public class HomeScreenActivity extends ActivityHolder {

    /**
     * Static, so the selection and the tab views below are shared by all instances. onCreate
     * resets selectedTab to 1.
     */
    public static int selectedTab = 1;
    /**
     * Static like selectedTab and assigned in setupViews, so they point at the views of whichever
     * instance ran setupViews last.
     */
    public static RelativeLayout favTab;
    public static RelativeLayout homeTab;
    public static RelativeLayout settingTab;
    /**
     * Instance views found in setupViews and recoloured by selectTab. selectTab dereferences them,
     * so it relies on setupViews having assigned them first.
     */
    public ImageView favIcon;
    public ImageView homeIcon;
    public ImageView settingIcon;
    public TextView settingLabel;
    public TextView homeLabel;
    public TextView favLabel;
    /**
     * Holds the latest fragment from showAccessDialogFragment. onResume dismisses it after a stop
     * unless accessRequestPending is set.
     */
    public PermissionDialogFragment accessDialogFragment;
    /**
     * Dialog built by the most recent showPermissionDialog call. Each call replaces the reference.
     */
    public Dialog  accessDialog;
    /**
     * Set by the first back press that shows the toast. While it is set, the next press reaches
     * super.onBackPressed. A ResetFlagRunnable is posted 2000 ms after it is set.
     */
    public boolean backPressedOnce = false;
    /**
     * Cleared by showAccessDialogFragment and at the end of every onResume. While it is set, an
     * onResume after a stop leaves accessDialogFragment open.
     */
    public boolean accessRequestPending;


    /**
     * Acts on the static tab views. Any exception, such as a null tab before setupViews has run,
     * is ignored.
     */
    public static void disableTabs() {
        try {
            favTab.setEnabled(false);
            homeTab.setEnabled(false);
            settingTab.setEnabled(false);

        } catch (Exception e) {
        }
    }

    /**
     * Builds a full-width, centred dialog from dialog_permission with a transparent window
     * background. The allow text passes permissionMode to PermissionClickListener. Callers pass 0
     * when all-files access is missing and 1 after a read/write denial.
     */
    public final void showPermissionDialog(int permissionMode) {
        Dialog dialog = new Dialog(this);
        accessDialog = dialog;
        dialog.setContentView(R.layout.dialog_permission);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Back presses and outside taps do not close this dialog.
        dialog.setCancelable(false);
        TextView allowText = dialog.findViewById(R.id.tv_allow);
        allowText.setOnClickListener(new PermissionClickListener(this, permissionMode));
        dialog.show();
    }

    /**
     * Also called from onResume, onActivityResult and onRequestPermissionsResult. Each call puts a
     * new fragment for selectedTab in home_frame (settings for 2, the file list otherwise) and
     * selects that tab. Exceptions are only printed, so a failure leaves later views unset.
     */
    public final void setupViews() {
        try {
            favTab    = findViewById(R.id.rl_fav);
            homeTab   = findViewById(R.id.rl_home);
            settingTab= findViewById(R.id.rl_setting);

            favIcon     = findViewById(R.id.img_fav);
            homeIcon    = findViewById(R.id.img_home);
            settingIcon = findViewById(R.id.img_setting);

            settingLabel = findViewById(R.id.tv_setting);
            homeLabel    = findViewById(R.id.tv_home);
            favLabel     = findViewById(R.id.tv_fav);


            // Only 2 maps to SettingsFragment. Both 0 and 1 load FileListFragment, and selectTab
            // then decides which tab is highlighted.
            Fragment fragment = selectedTab == 2 ? new SettingsFragment() : new FileListFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace, not add, so the repeated setupViews calls from resume and the permission
            // callbacks leave one fragment in home_frame.
            fragmentTransaction.replace(R.id.home_frame, fragment, null);
            fragmentTransaction.commit();
            selectTab(selectedTab);

            // The indices 0, 1 and 2 given to the listeners match the branches of selectTab.
            favTab.setOnClickListener(new HomeTabClickListener(this, 0));
            homeTab.setOnClickListener(new HomeTabClickListener(this, 1));
            settingTab.setOnClickListener(new HomeTabClickListener(this, 2));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 0 highlights fav, 1 highlights home, and any other value, negative ones included,
     * highlights settings. Each branch first asks collapseBannerManager, if present, to reload its
     * ad and resets all three backgrounds to #FFFFFF. It then gives the chosen icon #278752 and
     * its label #0E8744, and the other icons and labels #B9B9B9.
     */
    public final void selectTab(int selectedIndex) {
        if (selectedIndex == 0) {
            // collapseBannerManager is assigned in onCreate only for non-tech users when
            // banner_container_view exists, hence the null check.
            if (collapseBannerManager != null) {
                collapseBannerManager.reloadAdNow();
            }

            favTab.getBackground().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
            homeTab.getBackground().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
            settingTab.getBackground().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);


            favIcon.setColorFilter(Color.parseColor("#278752"), PorterDuff.Mode.SRC_ATOP);
            homeIcon.setColorFilter(Color.parseColor("#B9B9B9"), PorterDuff.Mode.SRC_ATOP);
            settingIcon.setColorFilter(Color.parseColor("#B9B9B9"), PorterDuff.Mode.SRC_ATOP);

            homeLabel.setTextColor(Color.parseColor("#B9B9B9"));
            favLabel.setTextColor(Color.parseColor("#0E8744"));
            settingLabel.setTextColor(Color.parseColor("#B9B9B9"));

        } else if (selectedIndex == 1) {
            if (collapseBannerManager != null) {
                collapseBannerManager.reloadAdNow();
            }

            favTab.getBackground().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
            homeTab.getBackground().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
            settingTab.getBackground().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);

            favIcon.setColorFilter(Color.parseColor("#B9B9B9"), PorterDuff.Mode.SRC_ATOP);
            homeIcon.setColorFilter(Color.parseColor("#278752"), PorterDuff.Mode.SRC_ATOP);
            settingIcon.setColorFilter(Color.parseColor("#B9B9B9"), PorterDuff.Mode.SRC_ATOP);

            homeLabel.setTextColor(Color.parseColor("#0E8744"));
            favLabel.setTextColor(Color.parseColor("#B9B9B9"));
            settingLabel.setTextColor(Color.parseColor("#B9B9B9"));


        } else {
            if (collapseBannerManager != null) {
                collapseBannerManager.reloadAdNow();
            }

            favTab.getBackground().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
            homeTab.getBackground().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
            settingTab.getBackground().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);


            favIcon.setColorFilter(Color.parseColor("#B9B9B9"), PorterDuff.Mode.SRC_ATOP);
            homeIcon.setColorFilter(Color.parseColor("#B9B9B9"), PorterDuff.Mode.SRC_ATOP);
            settingIcon.setColorFilter(Color.parseColor("#278752"), PorterDuff.Mode.SRC_ATOP);

            homeLabel.setTextColor(Color.parseColor("#B9B9B9"));
            favLabel.setTextColor(Color.parseColor("#B9B9B9"));
            settingLabel.setTextColor(Color.parseColor("#0E8744"));

        }
    }

    /**
     * Shows a PermissionDialogFragment. Any previous one is dismissed first, so accessDialogFragment holds
     * only the latest.
     */
    public final void showAccessDialogFragment() {
        // Cleared here, so the onResume after the next stop will dismiss this fragment unless the
        // flag is set again.
        this.accessRequestPending = false;
        PermissionDialogFragment permissionDialogFragment = accessDialogFragment;
        if (permissionDialogFragment != null) {
            permissionDialogFragment.dismiss();
        }
        // CompleteListener receives this activity and the code 5.
        PermissionDialogFragment permissionDialogFragment2 = new PermissionDialogFragment(new CompleteListener(this, 5));
        accessDialogFragment = permissionDialogFragment2;
        permissionDialogFragment2.show(getSupportFragmentManager(), accessDialogFragment.getTag());
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result for request code 1116. Without all-files access, showPermissionDialog(0) prompts
        // again; with it, setupViews builds the tabs.
        if (requestCode == 1116) {
            if (!Environment.isExternalStorageManager()) {
                showPermissionDialog(0);
            } else {
                setupViews();
            }
        }
        // Legacy read/write result. On denial, app-resume handling is disabled for this activity
        // before prompting again.
        if (requestCode == 1117) {
            if (ContextCompat.checkSelfPermission(this,

                    "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                    "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                setupViews();
            } else {
                AppOpenManager.getInstance().disableAppResumeWithActivity(HomeScreenActivity.class);
                showPermissionDialog(1);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // exits defaults to 1 when unset. This class only reads exits and rated; it never writes
        // them.
        int exits = getSharedPreferences("data", MODE_PRIVATE).getInt("exits", 1);
        if (!getSharedPreferences("data", MODE_PRIVATE).getBoolean("rated", false)) {
            // While unrated, the rating dialog opens when exits is 1, 2, 3, 4, 6, 8 or 10. For
            // example, exits 5 or 7 falls through to the two-press exit below.
            if (exits == 1 || exits == 2 || exits == 3 || exits == 4 || exits == 6 || exits == 8 || exits == 10) {
                Dialog dialog = new Dialog(this);
                View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_rating, null, false);
                // FEATURE_NO_TITLE must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(inflate);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // 90% of the screen width, e.g. 1080 px gives 972 px.
                dialog.getWindow().setLayout((int) (((double) getResources().getDisplayMetrics().widthPixels) * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView imRate = inflate.findViewById(R.id.icRate);
                TextView tvNotNow = inflate.findViewById(R.id.btn_notnow);
                TextView tvRate = inflate.findViewById(R.id.btn_rate);
                RatingBar rating = inflate.findViewById(R.id.rtb);
                rating.setOnRatingBarChangeListener(new RatingChangeListener(inflate, imRate, tvRate, tvNotNow));
                tvNotNow.setOnClickListener(new ExitClickListener(this, dialog));
                tvRate.setOnClickListener(new RateClickListener(this, rating, dialog, 1));
                dialog.show();
            } else if (this.backPressedOnce) {
                super.onBackPressed();
            } else {
                this.backPressedOnce = true;
                Toast.makeText(this, getString(R.string.please_click), Toast.LENGTH_SHORT).show();
                // ResetFlagRunnable runs on this thread's Handler 2000 ms after the first press.
                new Handler().postDelayed(new ResetFlagRunnable(this, 0), 2000);
            }
        } else if (this.backPressedOnce) {
            super.onBackPressed();
        } else {
            this.backPressedOnce = true;
            Toast.makeText(this, getString(R.string.please_click), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new ResetFlagRunnable(this, 1), 2000);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        getBaseContext();
        super.onCreate(savedInstanceState);
        // Stores open=true in the data prefs and stores AppPrefs.getIntroCounter plus one under
        // counter_intro in dataAudio. For example, a counter of 3 stores 4. apply() writes
        // asynchronously.
        SharedPreferences.Editor edit = getSharedPreferences("data", MODE_PRIVATE).edit();
        edit.putBoolean("open", true);
        edit.apply();
        int introCounter = AppPrefs.getIntroCounter(this)+1;
        SharedPreferences.Editor editDataAudio = getSharedPreferences("dataAudio", MODE_PRIVATE).edit();
        editDataAudio.putInt("counter_intro", introCounter);
        editDataAudio.apply();
        // Read once and used below: below 30 the code checks the legacy read/write permissions,
        // and from 30 it checks all-files access.
        int i = Build.VERSION.SDK_INT;
        Window window = getWindow();
        if (window != null) {
            Drawable list = getResources().getDrawable(R.drawable.bg_gradient_toolbar);
            // setStatusBarColor needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(list);
        }
        MiscUtils.logAdmobEvent(this, "home_open_" + EventTag.suffix(this));
        // Must run before any setupViews call below, because setupViews looks up its views in this
        // layout.
        setContentView(R.layout.activity_home_screen);
        InterManager.loadInterAds(this, "inter_home");
        SharedPreferences inDataAud = getSharedPreferences("dataAudio", MODE_PRIVATE);
        SharedPreferences.Editor editAud = inDataAud.edit();
        // Counts onCreate runs. An unset value reads as 0, so the first launch stores 1.
        int first = inDataAud.getInt("first", 0)+1;
        editAud.putInt("first", first);
        editAud.apply();
        // Reset on every creation so that a new instance opens on the home tab, even though the
        // static value survives from an earlier instance.
        selectedTab = 1;


        // With uihome_no_permission off, the tabs are always built and missing access only adds
        // the PermissionDialogFragment on top. With it on, setupViews runs here only if access is
        // already held; otherwise it runs later from a result callback.
        if (!RemoteConfigHelper.getInstance().get_config(this, "uihome_no_permission")) {
            if (i < 30) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    setupViews();
                } else {
                    setupViews();
                    showAccessDialogFragment();
                }
            } else if (!Environment.isExternalStorageManager()) {
                setupViews();
                showAccessDialogFragment();
            } else {
                setupViews();
            }
        } else if (i < 30) {
            if (ContextCompat.checkSelfPermission(this,
                    "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                    "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // App-resume handling is turned off for this activity before the system prompt.
                // The prompt's result returns to onRequestPermissionsResult as 1111.
                AppOpenManager.getInstance().disableAppResumeWithActivity(HomeScreenActivity.class);
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"}, 1111);
            } else {
                setupViews();
            }
        } else if (!Environment.isExternalStorageManager()) {
            showPermissionDialog(0);
        } else {
            setupViews();
        }
        // The banner is set up only for non-tech users and only when banner_container_view exists;
        // in every other case this method leaves collapseBannerManager unassigned.
        if (!TechManager.getInstance().isTech(this)) {
            // The remote value is scaled by 1000; for example, a config value of 30 gives 30000.
            long intervalReloadCollapse = RemoteConfigHelper.getInstance().get_config_long(this, "interval_reload_collapse_banner") * 1000;
            FrameLayout flBanner = findViewById(R.id.banner_container_view);
            if (flBanner != null) {
                CollapseBannerBuilder builder = new CollapseBannerBuilder();
                builder.setListId(AdmobApi.getInstance().getListIDByName("collap_home"));
                collapseBannerManager = new CollapseBannerManager(this, flBanner, this, builder, "collap_home");
                collapseBannerManager.setIntervalReloadBanner(intervalReloadCollapse);
                collapseBannerManager.setAlwaysReloadOnResume(true);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles 1111 from onCreate, and 1112. A single denied entry triggers
        // showPermissionDialog(1). An empty grantResults, as for an interrupted request, counts
        // zero denials and so calls setupViews.
        if (requestCode == 1111 || requestCode == 1112) {
            int denied = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    ++denied;
                }
            }
            if (denied > 0) {
                AppOpenManager.getInstance().disableAppResumeWithActivity(HomeScreenActivity.class);
                showPermissionDialog(1);
            }else{
                setupViews();
            }
        }
    }

    /**
     * Set by onStop and cleared by onResume after its re-check. It starts false, so the first
     * onResume after onCreate skips the re-check.
     */
    public boolean resumedFromStop = false;

    @Override
    public final void onResume() {
        super.onResume();

            Log.i("fdfdff_1",String.valueOf(resumedFromStop));
            Log.i("fdfdff_2",String.valueOf( accessRequestPending));

            // After a stop, the dialog is dismissed unless accessRequestPending is set. The check
            // below may then show a new one.
            if (!accessRequestPending && resumedFromStop ) {
                if (accessDialogFragment != null) {
                    accessDialogFragment.dismiss();
                }
            }


            // Runs only after a stop. It repeats onCreate's first branch; with
            // uihome_no_permission on, this block only clears the flag.
            if (resumedFromStop) {
                if (!RemoteConfigHelper.getInstance().get_config(this, "uihome_no_permission")) {
                    if (Build.VERSION.SDK_INT < 30) {
                        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                            setupViews();
                        } else {
                            setupViews();
                            showAccessDialogFragment();
                        }
                    } else if (!Environment.isExternalStorageManager()) {
                        setupViews();
                        showAccessDialogFragment();
                    } else {
                        setupViews();
                    }
                }

                resumedFromStop = false; // reset lại cờ
            }



        // Cleared on every resume, so the flag lasts only from wherever it is set until the next
        // onResume.
        accessRequestPending = false;
    }
    /**
     * Paired with onResume: a stop followed by a restart re-checks access, and a pause without a
     * stop does not.
     */
    @Override
    public final void onStop() {
        super.onStop();
        resumedFromStop = true; // đánh dấu là vừa bị stop
    }


}
