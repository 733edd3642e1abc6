/*
 * Shows a searchable list of central-library books and opens a chosen book as a PDF, downloading
 * it into app storage first when no local copy exists. On start it fetches the category list; a
 * non-null reply triggers the full book fetch, which fills both the category spinner and the list.
 * Typing in the search box, picking a spinner entry or clearing the text each issue their own
 * request and rebuild the list through showBooks. The book name and extension are kept in fields
 * shared with DownloadTask, so they must be set before that task is built.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import butterknife.BindView;
import butterknife.ButterKnife;

import adapter.CentralLibraryAdapter;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelCentralLibrary;
import com.zennenor.compasslearningacademy.model.ModelCentralLibraryCategory;
import com.zennenor.compasslearningacademy.model.ModelSocialMediaContent;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.appbar.AppBarLayout;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import path.PathUtils;

public class CentralLibraryActivity extends AppCompatActivity {

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noCentralLibrary)
    AppCompatTextView mNoCentralLibrary;
    @BindView(R.id.recycleCentralLibrary)
    RecyclerView mRecycleCentralLibrary;
    @BindView(R.id.spinnerSelectLibraryBook)
    AppCompatSpinner spinnerLibraryBookNames;
    @BindView(R.id.searchCentralBook)
    AppCompatEditText mEditSearchBook;
    /**
     * Current list on screen, replaced by each response body; it can become null when a reply has
     * no body.
     */
    private List libraryBooks = new ArrayList<>();
    /**
     * Set by openLibraryBook and read both by findLocalBook and by DownloadTask's constructor to
     * build the local file path.
     */
    private String bookFileName = "";
    private String bookFileExtension = "";
    /**
     * Also used by downloadFile to publish progress, so it must point at the task being executed.
     */
    private DownloadTask downloadTask;
    /**
     * Separates user picks from programmatic setSelection calls, which would otherwise fire the
     * item listener and start extra requests.
     */
    private boolean spinnerTouched = false;
    private APIInterface apiService;
    private String authHeader;
    /**
     * Only the null check in loadCategories reads this; the spinner is filled from book categories
     * instead.
     */
    private List categories;
    /**
     * Spinner entries: a placeholder at index 0, followed by distinct categories.
     */
    private List categoryNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_central_library);
        ButterKnife.bind(this);

        // FLAG_SECURE stops screenshots and hides the window content in the recent-apps view.
        if (AppConfig.screenCaptureBlocked) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        this.setSupportActionBar(toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null)
            try {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowHomeEnabled(true);
                supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
                AppLogger.logException(e);
            }

        // Builds a header such as "Bearer abc123" from the session login. If that login is
        // missing, the exception is logged and apiService stays null, so the loadCategories call
        // below throws and its catch shows the empty-library text.
        try {
            this.authHeader = UserSession.loginResponse.getToken_type() + " "
                    + UserSession.loginResponse.getAccess_token();
            this.apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        setupSearchWatcher();

        if (NetworkUtils.isOnline(this)) {
            try {
                loadCategories();
            } catch (Exception e) {
                e.printStackTrace();
                mProgressBar.setVisibility(View.GONE);
                mNoCentralLibrary.setVisibility(View.VISIBLE);
            }
        } else {
            // Offline, nothing is requested and the dialog's OK button closes this screen.
            showNoInternetDialog();
        }

        // Only selections made by the user (after a touch) trigger a reload
        this.spinnerLibraryBookNames.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                spinnerTouched = true;
                // Returning false leaves the touch unconsumed, so the spinner still opens its
                // drop-down.
                return false;
            }
        });

        this.spinnerLibraryBookNames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (spinnerTouched) {
                    AppUtils.hideKeyboard(CentralLibraryActivity.this);

                    // Clearing the search text fires afterTextChanged, which may itself reload or
                    // reset the spinner before the selected item is read below.
                    if (!mEditSearchBook.getText().toString().equals("")) {
                        mEditSearchBook.setText("");
                    }

                    spinnerLibraryBookNames.setSelection(position);
                    String selectedCategory = spinnerLibraryBookNames.getSelectedItem().toString();
                    // Index 0 is the placeholder, so picking it reloads the full library and
                    // disarms the flag until the next touch.
                    if (position == 0) {
                        loadCategories();
                        spinnerTouched = false;
                    } else {
                        searchBooksByCategory(selectedCategory);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Returns the full path of an already downloaded book, or "" when the file is absent. For name
     * "algebra" and extension ".pdf" it checks "<library dir>/algebra.pdf".
     */
    private String findLocalBook(String bookFileName, String bookFileExtension) {
        File libraryDir = getLibraryDirectory();
        File localFile = new File(libraryDir + "/" + bookFileName + bookFileExtension);
        if (localFile.exists()) {
            return libraryDir + "/" + localFile.getName();
        }
        return "";
    }

    /**
     * Non-empty text runs a name search and resets the spinner to its placeholder. Cleared text
     * reloads either the whole library or the currently selected category, then resets the spinner
     * as well.
     */
    private void setupSearchWatcher() {
        this.mEditSearchBook.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!mEditSearchBook.getText().toString().equals("")) {
                        // The flag is cleared first so the setSelection(0) that follows is ignored
                        // by the item listener.
                        spinnerTouched = false;
                        spinnerLibraryBookNames.setSelection(0);
                        // The list is emptied at once, so stale results disappear while the search
                        // request is pending.
                        libraryBooks = new ArrayList<>();
                        showBooks(libraryBooks);
                        searchBooks(mEditSearchBook.getText().toString());
                    } else {
                        // The spinner position is read before it is reset below, so the reload
                        // matches what was selected.
                        if (spinnerLibraryBookNames.getSelectedItemPosition() == 0) {
                            loadCategories();
                        } else {
                            searchBooksByCategory(spinnerLibraryBookNames.getSelectedItem().toString());
                        }
                        spinnerLibraryBookNames.setSelection(0);
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });
    }

    /**
     * Fetches books for one category and shows them. An empty or null body leaves the previous
     * list on screen; only a null response or a failure shows the empty-library text.
     */
    private void searchBooksByCategory(String category) {
        Call<List<ModelCentralLibrary>> call = apiService.getSearchedCategorisedLibraryBook(authHeader, category);
        call.enqueue(new Callback<List<ModelCentralLibrary>>() {
            @Override
            public void onResponse(Call<List<ModelCentralLibrary>> call, Response<List<ModelCentralLibrary>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        // The body can be null for a non-success HTTP reply, which the following
                        // check covers.
                        libraryBooks = response.body();
                        if (libraryBooks != null && libraryBooks.size() > 0) {
                            showBooks(libraryBooks);
                        }
                    } else {
                        mNoCentralLibrary.setVisibility(View.VISIBLE);
                        mRecycleCentralLibrary.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    AppLogger.logError("GetCategory", "Err--> " + ex.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelCentralLibrary>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mRecycleCentralLibrary.setVisibility(View.GONE);
                mNoCentralLibrary.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Any non-null body, even an empty one, goes on to load all books. The spinner entries come
     * from the books' categories, not from this list. The progress bar is hidden by loadBooks, by a
     * null body or by a failure here.
     */
    private void loadCategories() {
        Call<List<ModelCentralLibraryCategory>> call = apiService.getCentralLibraryCategory(authHeader);
        call.enqueue(new Callback<List<ModelCentralLibraryCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCentralLibraryCategory>> call, Response<List<ModelCentralLibraryCategory>> response) {
                try {
                    if (response != null) {
                        categories = response.body();
                        if (categories != null) {
                            loadBooks();
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            mNoCentralLibrary.setVisibility(View.VISIBLE);
                            Toast.makeText(CentralLibraryActivity.this, getResources().getString(R.string.no_library_categories),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null response only shows the toast; the progress bar and empty text
                        // are left as they are.
                        Toast.makeText(CentralLibraryActivity.this, getResources().getString(R.string.no_library_categories),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<List<ModelCentralLibraryCategory>> call, Throwable t) {
                // Only the progress bar is hidden here; the empty-library text stays as it was.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Works out the book's file name and extension, then either opens a stored copy or downloads
     * the file and opens it afterwards. If the item's file is "", the name fields keep the values
     * of the previous book.
     */
    private void openLibraryBook(ModelCentralLibrary item) {
        String bookFile = item.getBookFile();

        ModelSocialMediaContent socialMediaContent = new ModelSocialMediaContent();
        if (!bookFile.equals("")) {
            // For "content/books/algebra.pdf" this gives extension ".pdf" and name "algebra".
            bookFileExtension = getFileExtension(bookFile);
            bookFileName = getFileNameWithoutExtension(bookFile);
            socialMediaContent.setSocialUrl(bookFile);
        }

        // Open a previously downloaded copy, otherwise download the book first
        String localPath = findLocalBook(bookFileName, bookFileExtension);
        if (!localPath.equals("")) {
            Uri contentUri = Uri.parse(localPath);
            openPdf(contentUri.toString());
        } else {
            // The task copies the name fields in its constructor, so they have to be final before
            // this line.
            downloadTask = new DownloadTask(CentralLibraryActivity.this);

            if (!UserSession.blobStorageEnabled) {
                // Without blob storage only the last path segment is kept and appended to the API
                // content path, so "content/books/algebra.pdf" becomes base URL + content path +
                // "algebra.pdf".
                String fileUrl = ApiClient.baseUrl + ApiClient.prodContentPathSlash
                        + PathUtils.lastSegment(bookFile, "/");
                downloadTask.execute(fileUrl);
            } else {
                String[] protocolSegments = bookFile.split("://");
                String protocol = protocolSegments[protocolSegments.length - 1];
                if (bookFile.substring(0, bookFile.length() - protocol.length())
                        .matches("https://")) {
                    String[] segments = bookFile.split(UserSession.contentFolder);
                    bookFile = segments[segments.length - 1];
                    bookFile = ApiClient.contentUrlFallback + UserSession.contentFolder
                            + bookFile;
                } else {
                    bookFile = ApiClient.contentUrlFallback + bookFile;
                }
                String fileUrl = bookFile;
                downloadTask.execute(fileUrl);
            }
        }
    }

    /**
     * Fetches every book. A non-empty result rebuilds the spinner from the books' categories and
     * shows the list; an empty or null result shows the empty-library text.
     */
    private void loadBooks() {
        Call<List<ModelCentralLibrary>> call = apiService.getCentralBookLibrary(authHeader);
        call.enqueue(new Callback<List<ModelCentralLibrary>>() {
            @Override
            public void onResponse(Call<List<ModelCentralLibrary>> call, Response<List<ModelCentralLibrary>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        libraryBooks = response.body();
                        if (libraryBooks != null && !libraryBooks.isEmpty()) {
                            populateCategorySpinner(libraryBooks);
                            showBooks(libraryBooks);
                        } else {
                            mNoCentralLibrary.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mNoCentralLibrary.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    AppLogger.logError("GetLibrary", "--> " + ex.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelCentralLibrary>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoCentralLibrary.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns the suffix from the last dot, dot included ("x.tar.gz" gives ".gz"), or null when
     * there is no dot.
     */
    private String getFileExtension(String filePath) {
        if (filePath == null)
            return null;

        int dotIndex = filePath.lastIndexOf('.');
        if (dotIndex == -1)
            return null;

        return filePath.substring(dotIndex);
    }

    /**
     * Takes the text between the last '/' and the last '.', so "a/b/report.v2.pdf" gives
     * "report.v2". With no dot, the end index is -1 and substring throws.
     */
    private String getFileNameWithoutExtension(String filePath) {
        return filePath.substring(filePath.lastIndexOf("/") + 1,
                filePath.lastIndexOf('.'));
    }

    /**
     * Fetches books whose name matches the search text. Unlike the category search, an empty
     * result hides the list and shows the empty-library text.
     */
    private void searchBooks(String bookName) {
        Call<List<ModelCentralLibrary>> call = apiService.getSearchedLibraryBook(authHeader, bookName);
        call.enqueue(new Callback<List<ModelCentralLibrary>>() {
            @Override
            public void onResponse(Call<List<ModelCentralLibrary>> call, Response<List<ModelCentralLibrary>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        libraryBooks = response.body();
                        if (libraryBooks != null && libraryBooks.size() > 0) {
                            showBooks(libraryBooks);
                        } else {
                            mRecycleCentralLibrary.setVisibility(View.GONE);
                            mNoCentralLibrary.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mRecycleCentralLibrary.setVisibility(View.GONE);
                        mNoCentralLibrary.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    AppLogger.logError("GetBooksList", "Err--> " + ex.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelCentralLibrary>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mRecycleCentralLibrary.setVisibility(View.GONE);
                mNoCentralLibrary.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The viewer receives the path under the "SocialFile" extra; this is used both for stored
     * copies and for fresh downloads.
     */
    private void openPdf(String path) {
        Intent openPDFIntent = new Intent(this, PDFOpenerActivity.class);
        openPDFIntent.putExtra("SocialFile", path);
        this.startActivity(openPDFIntent);
    }

    /**
     * Books are stored in "Central Library" under the app's internal files directory, which is
     * created on first use.
     */
    private File getLibraryDirectory() {
        ContextWrapper contextWrapper = new ContextWrapper(this);
        File libDirectory = contextWrapper.getFilesDir();
        File directory = new File(libDirectory, "Central Library");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /**
     * The HashSet removes duplicate category names, so ["Math", "Science", "Math"] gives the
     * placeholder plus two entries, in hash order rather than list order. A null category would be
     * kept as a single entry.
     */
    private void populateCategorySpinner(List libraryBooks) {
        categoryNames = new ArrayList<>();
        Set categorySet = new HashSet<>();

        for (ModelCentralLibrary book : (List<ModelCentralLibrary>) libraryBooks) {
            categorySet.add(book.getCategory());
        }

        // The placeholder sits at index 0, which the selection listener treats as "show all
        // books".
        categoryNames.add(0, getResources().getString(R.string.select_library_search));
        for (String categoryName : (Set<String>) categorySet) {
            categoryNames.add(categoryName);
        }

        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(this, R.layout.library_category_spinner_item,
                categoryNames) {
            @Override
            public boolean isEnabled(int position) {
                // All entries, the placeholder included, stay selectable.
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(Color.BLACK);
                return view;
            }
        };

        categoryAdapter.setDropDownViewResource(R.layout.library_category_spinner_item);
        spinnerLibraryBookNames.setAdapter(categoryAdapter);
        // This selection occurs with spinnerTouched normally false, so it does not start a
        // request.
        spinnerLibraryBookNames.setSelection(0);
    }

    /**
     * A new adapter and layout manager are built on every call rather than updating the existing
     * adapter. Each call shows the list, hides the empty text and routes book clicks to
     * openLibraryBook.
     */
    private void showBooks(List libraryBooks) {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this.getApplicationContext());
        CentralLibraryAdapter adapter = new CentralLibraryAdapter(libraryBooks, this);
        mRecycleCentralLibrary.setLayoutManager(manager);
        mRecycleCentralLibrary.setItemAnimator(new DefaultItemAnimator());
        mRecycleCentralLibrary.setAdapter(adapter);
        mRecycleCentralLibrary.setVisibility(View.VISIBLE);
        mNoCentralLibrary.setVisibility(View.GONE);
        adapter.setOnBookClickListener(new CentralLibraryAdapter.OnBookClickListener() {
            @Override
            public void onBookClick(ModelCentralLibrary book, int position) {
                openLibraryBook(book);
            }
        });
    }

    /**
     * Downloads one book URL into the library directory while a horizontal progress dialog is
     * shown, then opens the result. Progress values are pairs of bytes read and total length.
     */
    private class DownloadTask extends AsyncTask<String, Pair<Integer, Long>, String> {

        private Context context;
        String localFilePath;
        private ProgressDialog progressDialog;
        /**
         * Field initializers run before the constructor body, so this directory is ready when
         * localFilePath is built below.
         */
        File libraryDir = getLibraryDirectory();

        public DownloadTask(Context context) {
            this.context = context;
            // The target path is fixed here from the activity's current name fields, e.g.
            // "<library dir>/algebra.pdf".
            localFilePath = libraryDir + "/" + bookFileName + bookFileExtension;
        }

        @Override
        protected String doInBackground(String... params) {
            return downloadFile(params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setMessage(context.getResources().getString(R.string.msg_downloading_file));
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setMax(100);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The dialog cannot be dismissed by the user; only handleDownloadResult closes it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... values) {
            updateProgress(values);
        }

        @Override
        protected void onPostExecute(String localFilePath) {
            handleDownloadResult(localFilePath);
        }

        // Each pair holds the bytes read so far and the total content length
        protected void updateProgress(Pair<Integer, Long>... values) {
            // When the server reports no length, getContentLength gives -1, so the bar is not
            // moved. With a known length, 512000 of 1024000 bytes gives (int)(0.5 * 100) = 50.
            if (values[0].second > 0) {
                int progress = (int) ((double) values[0].first / values[0].second * 100);
                this.progressDialog.setProgress(progress);
            } else {
                int progress = values[0].first;
            }
        }

        /**
         * Streams the URL into localFilePath in 1 KB chunks. Any exception ends the copy quietly,
         * deletes the partial file and returns null; otherwise the path is returned.
         */
        protected String downloadFile(String... params) {
            int count;
            String fileURL = params[0];
            URLConnection connection = null;
            InputStream input = null;
            OutputStream output = null;

            try {
                libraryDir.getName();
                System.out.println("Downloading");

                URL url = new URL(fileURL);
                connection = url.openConnection();
                connection.connect();

                // The length comes from this connection, while the bytes are read through
                // url.openStream() below.
                long fileSize = connection.getContentLength();
                input = new BufferedInputStream(url.openStream(), 8192);

                output = new FileOutputStream(new File(localFilePath));

                byte data[] = new byte[1024];
                long totalBytesRead = 0;

                while ((count = input.read(data)) != -1) {
                    totalBytesRead += count;
                    Pair<Integer, Long> progress = new Pair<>((int) totalBytesRead, fileSize);
                    // Goes through the activity's downloadTask field, which openLibraryBook set to
                    // this same instance before executing it.
                    downloadTask.publishDownloadProgress(progress);
                    output.write(data, 0, count);
                }

                output.flush();
                // Toasts must be shown on the UI thread, and this method runs on the background
                // thread.
                CentralLibraryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "File Downloaded Successfully.", Toast.LENGTH_SHORT).show();
                    }
                });

                output.close();
                input.close();

            } catch (Exception e) {
                e.getMessage();
                closeQuietly(output);
                // The partial file is removed, so findLocalBook will not later treat it as a
                // complete copy.
                new File(localFilePath).delete();
                return null;
            } finally {
                // The streams may already be closed on success; closing again goes through
                // closeQuietly, which ignores IOException.
                closeQuietly(output);
                closeQuietly(input);
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }

            return localFilePath;
        }

        private void closeQuietly(Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }

        /**
         * Exposes the protected publishProgress so the progress loop can call it through the task
         * reference.
         */
        public void publishDownloadProgress(Pair<Integer, Long> progress) {
            publishProgress(progress);
        }

        /**
         * Runs on the UI thread after the download. It always dismisses the dialog first; a null
         * path shows the failure toast, and when online the downloaded file is opened.
         */
        protected void handleDownloadResult(String localFilePath) {
            try {
                progressDialog.dismiss();
                if (localFilePath == null) {
                    Toast.makeText(context, "File download failed.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (NetworkUtils.isOnline(CentralLibraryActivity.this)) {
                    openPdf(localFilePath);
                } else {
                    String localBook = findLocalBook(bookFileName, bookFileExtension);
                    if (!localBook.equals("") || !localBook.isEmpty()) {
                        File file = new File(localFilePath);
                        boolean success = file.delete();
                    }
                }
            } catch (Exception ex) {
                AppLogger.logError("ex", ex.getMessage());
            }
        }
    }

    /**
     * Shows a single-button alert. OK closes the activity, while cancelling or tapping outside
     * only closes the dialog and leaves the screen without data.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog alertDialogWithEditText = new ModelAlertDialog();
        alertDialogWithEditText.setSuccess(false);
        alertDialogWithEditText.setInfo(false);
        alertDialogWithEditText.setAlertTitle(getResources().getString(R.string.noConnection));
        alertDialogWithEditText.setAlertMsg(getResources().getString(R.string.noInternet));
        alertDialogWithEditText.setPositiveEnabled(true);
        alertDialogWithEditText.setNegativeEnabled(false);
        alertDialogWithEditText.setNeutralEnabled(false);
        alertDialogWithEditText.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertDialogWithEditText);
        Window window = alertDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                finish();
            }
        });

        alertDialog.show();
    }
}
