package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelSuggestionFileUpload;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.network.ApiClient;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A new suggestion: the area of business, a detailed description and an optional attached file,
 * posted together to the suggestion upload endpoint. On success the screen closes and the list
 * of suggestions shows the new one.
 */
public class AddSuggestionActivity extends AppCompatActivity {

    static final int PICK_FILE = 4101;

    EditText mArea;
    EditText mDescription;
    TextView mFileName;
    Button mAttach;
    Button mSubmit;
    ProgressBar mProgressBar;

    private APIInterface apiService;
    private String authHeader;
    private String attachedName;
    private String attachedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suggestion);
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        mArea = findViewById(R.id.suggestionArea);
        mDescription = findViewById(R.id.suggestionDescription);
        mFileName = findViewById(R.id.suggestionFileName);
        mAttach = findViewById(R.id.suggestionAttach);
        mSubmit = findViewById(R.id.suggestionSubmit);
        mProgressBar = findViewById(R.id.suggestionProgress);

        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        mAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, PICK_FILE);
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitSuggestion();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                attachedData = readBase64(uri);
                attachedName = displayName(uri);
                mFileName.setText(attachedName);
            } catch (Exception e) {
                AppLogger.logException(e);
                attachedData = null;
                attachedName = null;
                mFileName.setText(getResources().getString(R.string.nofile_chosen));
                Toast.makeText(this, getResources().getString(R.string.failed_to_upload), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private String readBase64(Uri uri) throws Exception {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IllegalStateException("cannot open " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }

    private String displayName(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (column >= 0 && cursor.moveToFirst()) {
                    return cursor.getString(column);
                }
            } finally {
                cursor.close();
            }
        }
        return uri.getLastPathSegment();
    }

    void submitSuggestion() {
        String area = mArea.getText().toString().trim();
        String description = mDescription.getText().toString().trim();
        if (area.isEmpty() || description.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.plz_fill_all_info), Toast.LENGTH_SHORT).show();
            return;
        }
        AppUtils.hideKeyboard(this);
        ModelSuggestionFileUpload suggestion = new ModelSuggestionFileUpload();
        suggestion.setContextualAreaofBusiness(area);
        suggestion.setDetailedDescription(description);
        suggestion.setFileName(attachedName);
        suggestion.setFileData(attachedData);

        mSubmit.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        apiService.postMySuggestionFile(authHeader, suggestion).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mProgressBar.setVisibility(View.GONE);
                mSubmit.setEnabled(true);
                new AppUtils().handleUnauthorized(response, AddSuggestionActivity.this);
                if (response.code() == 200) {
                    Toast.makeText(AddSuggestionActivity.this, getResources().getString(R.string.request_sent_successfully), Toast.LENGTH_SHORT).show();
                    // the list below is built once when it starts: open it anew so it shows this one
                    startActivity(new Intent(AddSuggestionActivity.this, MySuggestionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                } else {
                    Toast.makeText(AddSuggestionActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mSubmit.setEnabled(true);
                Toast.makeText(AddSuggestionActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
