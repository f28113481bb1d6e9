/*
 * Lets the user choose a backend environment and whether screen capture is blocked, and keeps both
 * in the "myPreference" shared preferences. onCreate opens the preferences, loads them into a
 * DialogSettings object and shows them. The switch and the popup menu change only that object.
 * Save copies it into RetrofitClient.environment, AppConfig2.screenCaptureBlocked and the
 * preferences, then closes the dialog; the close icon drops the edits.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.ujjivan.R;

public class AdminSettingsDialog extends Dialog {
    private Button saveButton;
    private ImageView closeImage;
    private Switch screenSwitch;
    private TextView urlButton, urlText;
    private DialogSettings settings;
    /**
     * Order matters here: indexes 0, 1 and 2 are the values stored under "selectedURL", and both
     * the label chain in onCreate and the popup menu cases follow the same order.
     */
    private String[] urlOptions = {"AZURE", "TESTING", "DEVELOPMENT"};
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    private Activity activity;

    public AdminSettingsDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Holds the dialog's unsaved edits. Each call to loadSettings replaces it with the stored
     * values.
     */
    public class DialogSettings {
        boolean screenCaptureBlocked;
        int selectedUrl;

        public DialogSettings(boolean screenCaptureBlocked, int selectedUrl) {
            this.screenCaptureBlocked = screenCaptureBlocked;
            this.selectedUrl = selectedUrl;
        }

        public int getSelectedUrl() {
            return selectedUrl;
        }

        public boolean isScreenCaptureBlocked() {
            return screenCaptureBlocked;
        }

        public void setScreenCaptureBlocked(boolean screenCaptureBlocked) {
            this.screenCaptureBlocked = screenCaptureBlocked;
        }

        public void setSelectedUrl(int selectedUrl) {
            this.selectedUrl = selectedUrl;
        }
    }


    /**
     * The selected index must be 0 to 2, because it indexes urlOptions. The static fields change
     * at once for the running process, while the preference keys keep the values for later reads.
     */
    private void saveSettings() {

        // The environment name, for example "TESTING" for index 1, as WelcomeActivity applies it.
        RetrofitClient.environment = urlOptions[settings.getSelectedUrl()];
        editor.putInt("selectedURL", settings.getSelectedUrl());

        AppConfig2.screenCaptureBlocked = settings.isScreenCaptureBlocked();
        editor.putBoolean("isScreenCaptureBlocked", settings.isScreenCaptureBlocked());
        // commit writes synchronously, so the values are stored before the toast shows and the
        // dialog closes.
        editor.commit();

        Toast.makeText(activity, "Customization saved successfully", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * Reads through preferences, which onCreate assigns, so it must not run before the dialog is
     * created. With nothing stored, blocking defaults to true and the index defaults to 0, the
     * first entry of urlOptions.
     */
    public void loadSettings() {
        boolean screenCaptureBlocked = preferences.getBoolean("isScreenCaptureBlocked", true);
        int selectedURL = preferences.getInt("selectedURL", 0);

        settings = new DialogSettings(screenCaptureBlocked, selectedURL);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.admin_dialog);

        // Secures this dialog's window only when the flag is set at creation. Moving the switch
        // later does not change this window.
        if(AppConfig2.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Must come before loadSettings, which reads through preferences. The editor is kept for
        // saveSettings.
        preferences = activity.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();
        screenSwitch = findViewById(R.id.switchScreen);
        urlButton = findViewById(R.id.btnSelectURL);
        urlText = findViewById(R.id.textURL);
        saveButton = findViewById(R.id.btnSave);
        closeImage = findViewById(R.id.imageCross);

        loadSettings();

        screenSwitch.setChecked(settings.isScreenCaptureBlocked());
        settings.setSelectedUrl(settings.getSelectedUrl());

        // Maps the stored index to its label: 0 and 1 get their own names, and any other value, 2
        // included, shows the third name.
        if (settings.getSelectedUrl() == 0) urlButton.setText("AZURE");
        else if (settings.getSelectedUrl() == 1) urlButton.setText("TESTING");
        else urlButton.setText("DEVELOPMENT");

        // Only the in-memory settings change here; nothing is written until Save is pressed.
        screenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setScreenCaptureBlocked(isChecked);
            }
        });

        urlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popupMenu = new PopupMenu(activity, urlButton);
                popupMenu.getMenuInflater().inflate(R.menu.menu_url, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        // U1 selects index 1 and U2 selects index 2. Any other item falls to the
                        // default and selects index 0, so each choice keeps the button label and
                        // the index in step.
                        switch (menuItem.getItemId()) {
                            case R.id.U1:
                                urlText.setText("Select URL");
                                urlButton.setText("TESTING");
                                settings.setSelectedUrl(1);
                                break;
                            case R.id.U2:
                                urlText.setText("Select URL");
                                urlButton.setText("DEVELOPMENT");
                                settings.setSelectedUrl(2);
                                break;
                            default:
                                settings.setSelectedUrl(0);
                                urlText.setText("Select URL");
                                urlButton.setText("AZURE");
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // Dismisses without saving, so the switch and menu choices made in this session are lost.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSettings();
            }
        });

    }


}
