/*
 * Shows the signed-in user's own suggestions in a list fetched from the server, using a page size
 * and optional search text. onCreate binds the views, builds the auth header from UserSession and
 * creates the Retrofit service. It then either calls loadSuggestions or shows a no-connection
 * dialog, and wires the search button, page-size spinner and add button afterwards. The fields
 * pageNumber, pageSize and searchText form the query that every loadSuggestions call sends, so the
 * listeners change them before calling it. Each response installs a new adapter, replacing the
 * whole list instead of appending rows.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelMySuggestion;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.SuggestionAdapter;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySuggestionActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycleMySuggestion)
    RecyclerView mRecycleMySuggestion;
    @BindView(R.id.noSuggestion)
    AppCompatTextView mNoSuggestion;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.suggestionEditText)
    AppCompatEditText mSuggestionEditText;
    @BindView(R.id.searchImage)
    AppCompatImageView mSearchImage;
    @BindView(R.id.entrySpinner)
    AppCompatSpinner mEntrySpinner;
    @BindView(R.id.entryImage)
    AppCompatImageView mEntryImage;
    @BindView(R.id.entryCount)
    AppCompatTextView mEntryCount;
    @BindView(R.id.action_filter)
    AppCompatImageView mAddNewSuggestion;

    /**
     * Authorization header value sent with every suggestions request; built once in onCreate.
     */
    String authHeader;
    APIInterface apiService;
    /**
     * The last list returned by the server; each successful load hands it to a new
     * SuggestionAdapter.
     */
    private List suggestions;
    SuggestionAdapter adapter;

    /**
     * Set back to 1 at the start of every loadSuggestions call and changed nowhere else, so each
     * request asks for the first page.
     */
    private int pageNumber = 1;
    /**
     * Rows per request; starts at 10 and is changed by the spinner, while the search button sets
     * it back to 10.
     */
    private int pageSize = 10;
    /**
     * An empty string means no text filter; a search sets it, and choosing a different page size
     * clears it.
     */
    private String searchText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_suggestion);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays while the
        // app-wide switch is on.
        if(AppConfig.screenCaptureBlocked){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the keyboard hidden when the screen opens, even though it has a search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // Every entry of this array must parse as an integer, because onItemSelected passes the
        // chosen entry to Integer.parseInt.
        String[] pageSezeEntries = getResources().getStringArray(R.array.suggestion_array);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,  pageSezeEntries);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mEntrySpinner.setAdapter(spinnerAdapter);

        // The toolbar setup is wrapped so that a failure there is logged instead of stopping
        // onCreate.
        if (actionBar != null) {
            try{
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            }catch (Exception e){
                AppLogger.logException(e);
            }
        }
        // This needs UserSession.loginResponse to be set before the screen starts. Example: type
        // "Bearer" and token "xyz" give "Bearer xyz".
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // Get the client and interface
        apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);

        // Check the network connection status
        if(NetworkUtils.isOnline(this)) {
            // Load the Suggestions
            loadSuggestions();
        } else {
            // Offline: nothing is loaded and a one-button dialog is shown. apiService is already
            // created, so a later search or page-size change can still load the list.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(MySuggestionActivity.this, modelAlertDialog);
            // The dialog's window is sized to its content and given a transparent background, so
            // the default window frame is not drawn around it.
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }

        // Search on the given text
        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty and shows the toast instead of
                // sending a request.
                String searchedText = mSuggestionEditText.getText().toString().trim();
                if (!searchedText.isEmpty()) {
                    searchText = searchedText;
                    // The search always uses 10 rows; the spinner selection and the mEntryCount
                    // label are not changed here.
                    pageSize = 10;
                    loadSuggestions();
                } else {
                    Toast.makeText(MySuggestionActivity.this, "Please enter text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Open the page size selection
        mEntryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image only opens the spinner's dropdown; the actual size change happens in
                // onItemSelected.
                mEntrySpinner.performClick();
            }
        });

        // Change the Page Size here
        mEntrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner usually reports an initial selection after setAdapter. That callback
                // triggers a reload only if its entry differs from the current pageSize.
                if (position >= 0) {
                    String newPageSize = parent.getItemAtPosition(position).toString();
                    int newSize = Integer.parseInt(newPageSize);
                    // Example: pageSize is 10 and the user picks "25", so pageSize becomes 25, the
                    // search text is cleared, the label shows 25 and the list reloads. Picking the
                    // current size again does nothing.
                    if (pageSize != newSize) {
                        pageSize = newSize;
                        searchText = "";
                        mEntryCount.setText(newPageSize);
                        loadSuggestions();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Add new Suggestion and Redirect to Suggestion Activity
        mAddNewSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadSuggestions is only called from onCreate and the listeners above, so
                // returning from this screen does not refresh the list.
                startActivity(new Intent(MySuggestionActivity.this, AddSuggestionActivity.class));
            }
        });
    }

    /**
     * Used to load the Suggestions
     */
    private void loadSuggestions() {
        // The progress bar stays visible until either callback hides it. Calls are not cancelled
        // when a new one starts, so with overlapping requests, the response that arrives last sets
        // the list.
        mProgressBar.setVisibility(View.VISIBLE);
        pageNumber = 1;
        // Get the Suggestions from server
        apiService.getMySuggestion(authHeader, pageNumber, pageSize, searchText).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Hidden first so that it disappears on every response path, including when the
                // code below throws.
                mProgressBar.setVisibility(View.GONE);
                try {
                    if (response.body() != null) {
                        // The raw body is cast to List; the row click listener receives its
                        // elements as ModelMySuggestion.
                        suggestions = (List) response.body();

                        /* RecyclerView Instances - Implementations */
                        if (suggestions.size() > 0) {
                            // A new vertical LinearLayoutManager and adapter are installed on
                            // every load, so rows from the previous query are replaced.
                            mNoSuggestion.setVisibility(View.GONE);

                            // Recycle View Implementation
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MySuggestionActivity.this, LinearLayoutManager.VERTICAL, false);
                            mRecycleMySuggestion.setLayoutManager(layoutManager);
                            adapter = new SuggestionAdapter(suggestions, MySuggestionActivity.this);
                            mRecycleMySuggestion.setAdapter(adapter);
                            // Tapping a row only shows a short toast with the suggestion's
                            // business area and status on two lines.
                            adapter.setSuggestionListener(new SuggestionAdapter.SuggestionClickListener() {
                                @Override
                                public void onSuggestionClick(ModelMySuggestion mySuggestion, int position) {
                                    Toast.makeText(MySuggestionActivity.this, mySuggestion.getContextualAreaofBusiness() + "\n" + mySuggestion.getStatus(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }  else if (suggestions.size() == 0) {
                            // Recycle View Implementation
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MySuggestionActivity.this, LinearLayoutManager.VERTICAL, false);
                            // Empty list: an adapter over the empty list clears any earlier rows,
                            // and then the no-suggestion message is shown.
                            mRecycleMySuggestion.setLayoutManager(layoutManager);
                            adapter = new SuggestionAdapter(suggestions, MySuggestionActivity.this);
                            mRecycleMySuggestion.setAdapter(adapter);
                            mNoSuggestion.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On a 204, the adapter is removed, so rows from an earlier load do not
                        // stay under the message.
                        if(response.code() == 204) {
                            mRecycleMySuggestion.setAdapter(null);
                            mNoSuggestion.setVisibility(View.VISIBLE);
                        } else {
                            // Any other status without a body counts as a server error, and the
                            // screen closes.
                            Toast.makeText(MySuggestionActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            MySuggestionActivity.this.finish();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On a network or conversion failure, the toast is shown but the screen stays open
                // with whatever list it already had.
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(MySuggestionActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
