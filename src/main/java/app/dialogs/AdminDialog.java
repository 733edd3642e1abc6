/*
 * Admin settings dialog that loads two values from the private "myPreference" store. These are
 * whether screen capture is blocked (default true) and a selected URL index (default 0). It shows
 * them in a switch and a text view. The switch and the popup menu change only the in-memory
 * AdminSettings. Save copies both values into the static ApiClient.environment and
 * AppConfig.screenCaptureBlocked, persists them and dismisses. onCreate must assign prefs before
 * loadSettings runs, and loadSettings must run before the widgets are filled.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuInflater;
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

import app.network.ApiClient;
import app.util.AppConfig;

import com.zennenor.compasslearningacademy.R;

public class AdminDialog extends Dialog{


    private ImageView closeButton;
    private Button saveButton;
    private TextView selectUrlView,urlLabel;
    private Switch screenCaptureSwitch;

    /**
     * Kept as an Activity because it supplies the preference store, string resources, the popup's
     * context and the toast's context used below.
     */
    private Activity activity;
    /**
     * Position in this array is the index stored under the selectedURL key, so the order must
     * match the labels set in onCreate and in the popup menu cases.
     */
    private String[] urlNames = {"AZURE","TESTING","DEVELOPMENT"};
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private AdminSettings settings;

    public AdminDialog(Activity context) {
        super(context);
        activity = context;
    }

    /**
     * Builds a fresh AdminSettings from the stored values; prefs is only assigned in onCreate, so
     * calling this earlier throws a NullPointerException.
     */
    public void loadSettings() {
        boolean isScreenCaptureBlocked = prefs.getBoolean("isScreenCaptureBlocked", true);
        int selectedURL = prefs.getInt("selectedURL", 0);
        settings = new AdminSettings(isScreenCaptureBlocked, selectedURL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.admin_dialog);

        // The secure flag follows the global setting at the moment the window is built; a value
        // saved from this dialog does not change its own window.
        if(AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // prefsEditor is created once here and reused by saveSettings, so both keys go out in a
        // single commit.
        prefs = activity.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
       screenCaptureSwitch = (Switch) findViewById(R.id.switchScreen);
       selectUrlView = (TextView) findViewById(R.id.btnSelectURL);
       urlLabel = (TextView) findViewById(R.id.textURL);
       saveButton = (Button) findViewById(R.id.btnSave);
       closeButton = (ImageView) findViewById(R.id.imageCross);



       loadSettings();

       screenCaptureSwitch.setChecked(settings.isScreenCaptureBlocked());
       settings.setSelectedUrl(settings.getSelectedUrl());

        // Maps the stored index to a label: 0 shows the first name, 1 shows TESTING, and any other
        // value, such as 2 or 7, shows DEVELOPMENT.
        if(settings.getSelectedUrl() == 0) {
            selectUrlView.setText("AZURE");
        }
        else if(settings.getSelectedUrl() ==1) {
            selectUrlView.setText("TESTING");
        }
        else {
            selectUrlView.setText("DEVELOPMENT");
        }
        screenCaptureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the in-memory settings change here; nothing is written until Save is
                // pressed.
                settings.setScreenCaptureBlocked(isChecked);
            }
        });
        selectUrlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(activity,selectUrlView);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_url,popup.getMenu());
                // Each choice sets the label text and the in-memory index together and resets
                // urlLabel to the select_url string.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId())
                        {
                            case R.id.U1:
                                urlLabel.setText(activity.getResources().getString(R.string.select_url));
                                selectUrlView.setText("TESTING");
                                settings.setSelectedUrl(1);
                                break;
                            case R.id.U2:
                                urlLabel.setText(activity.getResources().getString(R.string.select_url));
                                selectUrlView.setText("DEVELOPMENT");
                                settings.setSelectedUrl(2);
                                break;


                            // Any item id other than U1 and U2 lands here and selects index 0.
                            default:
                                settings.setSelectedUrl(0);
                                urlLabel.setText(activity.getResources().getString(R.string.select_url));
                                selectUrlView.setText("AZURE");
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

       // Closing dismisses without saving, so edits held in settings are not written to prefs or
       // the static fields.
       closeButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               dismiss();
           }
       });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSettings();

            }
        });
    }

    /**
     * Applies the choices to the process-wide static fields and persists them, so later reads of
     * those statics and a later loadSettings both see the new values.
     */
    private void saveSettings() {

        // The index picks the name at that position, e.g. selectedUrl 1 sets environment to
        // TESTING.
        ApiClient.environment = urlNames[settings.getSelectedUrl()];
        prefsEditor.putInt("selectedURL", settings.getSelectedUrl());

        AppConfig.screenCaptureBlocked = settings.isScreenCaptureBlocked();
        prefsEditor.putBoolean("isScreenCaptureBlocked", settings.isScreenCaptureBlocked());
        // commit writes synchronously, so the values are stored before the toast and the dismiss.
        prefsEditor.commit();
        Toast.makeText(activity, activity.getResources().getString(R.string.custmization_saved_successfully), Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * Mutable holder for the dialog's unsaved choices; it is non-static, so each instance belongs
     * to an AdminDialog.
     */
    public class AdminSettings  {

        boolean isScreenCaptureBlocked;
        int selectedUrl;

        public AdminSettings(boolean isScreenCaptureBlocked,int selectedUrl) {
            this.isScreenCaptureBlocked = isScreenCaptureBlocked;
            this.selectedUrl = selectedUrl;

        }

        public int getSelectedUrl() {
            return selectedUrl;
        }

        public boolean isScreenCaptureBlocked() {
            return isScreenCaptureBlocked;
        }

        public void setScreenCaptureBlocked(boolean screenCaptureBlocked) {
            isScreenCaptureBlocked = screenCaptureBlocked;
        }

        public void setSelectedUrl(int selectedUrl) {
            this.selectedUrl = selectedUrl;
        }
    }

}
