/*
 * Lists the job-aid roles fetched for the logged-in user and lets each row's file be downloaded,
 * opened or deleted. onCreateView binds the views, builds the API client and auth header, then
 * either fetches the list or shows the no-internet view. A non-empty response goes to
 * showJobAidList, which wires the adapter's download, open and delete callbacks to the methods
 * below; anything else ends in showEmptyState. Download, open and delete all locate a role's file
 * the same way: the last path segment of getContent() inside a "JobAid" folder under the app's
 * private files directory. DownloadJobAidTask streams the file in the background behind a progress
 * dialog and hands the row to the adapter when it finishes cleanly.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelJobAidRole;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityMyProfile;

import adapter.JobAidAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.NetworkUtils;
import app.network.ApiClient;

import app.util.AppLogger;
import app.util.UserSession;

public class FragmentJobAid extends Fragment {

    /**
     * The four views are filled by ButterKnife.bind in onCreateView and are null before it runs;
     * each screen state shows exactly one of recycler, empty text, progress bar or no-internet
     * text.
     */
    @BindView(R.id.recyclerJobAid)
    RecyclerView mRecyclerJobAid;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.noJobAid)
    AppCompatTextView mNoJobAid;

    @BindView(R.id.noInternet)
    AppCompatTextView mNoInternet;

    /**
     * Set in onCreateView before any request, and reused by loadJobAidRoles for the Authorization
     * header.
     */
    private APIInterface apiService;
    private String authToken;

    View rootView;

    /**
     * Created only in showJobAidList; the delete callback and DownloadJobAidTask.showResult use
     * it, which is reachable only from rows of an adapter that already exists.
     */
    JobAidAdapter jobAidAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_job_aid, container, false);
        // Binding must come before any visibility change below, since the view fields stay null
        // until then.
        ButterKnife.bind(this, rootView);

        apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        // Joins token type and access token with one space, e.g. "Bearer" and "abc123" give
        // "Bearer abc123"; UserSession.loginResponse must already be set.
        authToken = UserSession.loginResponse.getToken_type()+" "+UserSession.loginResponse.getAccess_token();

        ((ActivityMyProfile) getActivity()).actionBar.setTitle(getResources().getString(R.string.jobGuide));

        // When offline no request is made and only the no-internet text is left visible.
        if(NetworkUtils.isOnline(getActivity())){
            loadJobAidRoles();
        }else {
            mRecyclerJobAid.setVisibility(View.GONE);
            mNoJobAid.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    //api call to load JobAid

    private void loadJobAidRoles() {
        // Retrofit on Android delivers both callbacks on the main thread, so they may touch the
        // views directly.
        apiService.getJobAidRole(authToken).enqueue(new Callback<List<ModelJobAidRole>>() {
            @Override
            public void onResponse(Call<List<ModelJobAidRole>>call, Response<List<ModelJobAidRole>> response) {
                try {
                    // A null body and an empty list both count as empty, and any exception while
                    // building the list falls back to the same empty state.
                    if (response.body() != null && response.body().size() > 0) {
                        showJobAidList(response.body());
                    } else {
                        showEmptyState();
                    }
                }catch (Exception e){
                    showEmptyState();
                }
            }

            @Override
            public void onFailure(Call<List<ModelJobAidRole>> call, Throwable t) {
                // A failed request shows the empty-list text, not the no-internet text used in
                // onCreateView.
                try {
                    showEmptyState();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //show item list

    private void showJobAidList(List<ModelJobAidRole> modelJobAidRoleList) {

        // A new vertical layout manager and a new adapter are built on each call, replacing any
        // previous ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerJobAid.setLayoutManager(layoutManager);
        jobAidAdapter = new JobAidAdapter(getActivity(), modelJobAidRoleList);
        mRecyclerJobAid.setAdapter(jobAidAdapter);

        jobAidAdapter.setDownloadListener(new JobAidAdapter.JobAidDownloadListener() {
            @Override
            public void onDownloadClick(ModelJobAidRole alert, int pos) {
                // pos is passed on so the finished download can later address the same adapter
                // row.
                downloadJobAid(alert,pos);
            }
        });

        jobAidAdapter.setOpenListener(new JobAidAdapter.JobAidOpenListener() {
            @Override
            public void onOpenClick(ModelJobAidRole alert, int pos) {
                openJobAid(alert);
            }
        });


        // Deleting asks first; only the positive button runs deleteDownloadedJobAid, the negative
        // one just closes the dialog.
        jobAidAdapter.setDeleteListener(new JobAidAdapter.JobAidDeleteListener() {
            @Override
            public void onDeleteClick(ModelJobAidRole alert, int pos) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setMessage(getResources().getString(R.string.delete_y_n_JobAid));
                alertDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        deleteDownloadedJobAid(alert,pos);
                    }
                });

                alertDialog.setNegativeButton(getResources().getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
        });


        // The list is made visible only after the adapter and its listeners are attached.
        mRecyclerJobAid.setVisibility(View.VISIBLE);
        mNoJobAid.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    /**
     * Builds the same path as downloadJobAid, e.g. content "files/jobaid/guide.pdf" gives
     * filesDir/JobAid/guide.pdf; content with no "/" gives lastIndexOf -1, so the whole string
     * becomes the name.
     */
    private void deleteDownloadedJobAid(ModelJobAidRole alert, int pos) {
        ContextWrapper c = new ContextWrapper(getActivity());
        File cDir = c.getFilesDir();
        File downloadDirectory = new File(cDir, "JobAid");
        String fileName = alert.getContent().substring(alert.getContent().lastIndexOf("/") + 1);
        File downloadFile = new File(downloadDirectory, fileName);
        // A missing file is not an error here: the delete is skipped and the row is still handed
        // to removeItem.
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
        jobAidAdapter.removeItem(pos);
    }

    //show empty layout when error

    private void showEmptyState() {

        // Shows only the "no job aid" text and hides the list, progress bar and no-internet text.
        mRecyclerJobAid.setVisibility(View.GONE);
        mNoJobAid.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }



    // to download the file
    public void downloadJobAid(ModelJobAidRole role, int pos) {



        // Connectivity is checked once here; DownloadJobAidTask checks it again for every chunk it
        // reads.
        if(NetworkUtils.isOnline(getActivity())){

            ContextWrapper c = new ContextWrapper(getActivity());
            File cDir = c.getFilesDir();
            File downloadDirectory = new File(cDir, "JobAid");
            // The folder must exist before FileOutputStream can create the file inside it.
            if (!downloadDirectory.exists()) {
                downloadDirectory.mkdirs();
            }

            String fileName = role.getContent().substring(role.getContent().lastIndexOf("/") + 1);
            File downloadFile = new File(downloadDirectory, fileName);

            // The URL is baseUrl and content joined with no separator added, and it becomes
            // strings[0] in doInBackground; the download target is the same filesDir/JobAid path
            // used by open and delete.
            new DownloadJobAidTask(getActivity(), downloadFile.getAbsolutePath(), role ,pos).execute(ApiClient.baseUrl + role.getContent());

        }else {

            // Offline alert shows a title, a message and only an OK button.
            ModelAlertDialog alertModel= new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

            CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(),alertModel);
            alertDialog.getWindow()
                    .setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back and outside taps are disabled, so the OK button, which dismisses the dialog, is
            // the only way to close it.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);

            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {

                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();

        }
    }

    //to open the downloaded file

    public void openJobAid(ModelJobAidRole alert){
        // Everything runs inside one try, so any exception, such as the IllegalArgumentException
        // FileProvider throws for a file outside its configured paths, ends in the no-app dialog.
        try{
            ContextWrapper c = new ContextWrapper(getActivity());
            File cDir = c.getFilesDir();
            File downloadDirectory = new File(cDir, "JobAid");
            String fileName = alert.getContent().substring(alert.getContent().lastIndexOf("/") + 1);
            File downloadFile = new File(downloadDirectory, fileName);

            // A file that has not been downloaded also shows the no-app dialog rather than
            // starting a download.
            if (downloadFile.exists()) {

                // A content URI plus FLAG_GRANT_READ_URI_PERMISSION lets another app read a file
                // in this app's private storage; the authority string must match the provider
                // declared for the app.
                Uri uri = FileProvider.getUriForFile(getActivity(), "com.zennenor.compasslearningacademy.fileprovider", downloadFile);

                PackageManager packageManager = getActivity().getPackageManager();

                // The MIME type is guessed from the file extension alone and can be null when the
                // extension is unknown.
                String mime = URLConnection.guessContentTypeFromName(downloadFile.getName());
                Intent startIntent = new Intent(Intent.ACTION_VIEW);

                startIntent.setDataAndType(uri, mime);
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                ResolveInfo resolveInfo;
                // MATCH_ALL is used from API 23 on; older versions fall back to
                // MATCH_DEFAULT_ONLY.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resolveInfo = packageManager.resolveActivity(startIntent,
                            PackageManager.MATCH_ALL);
                } else {
                    resolveInfo = packageManager.resolveActivity(startIntent,
                            PackageManager.MATCH_DEFAULT_ONLY);
                }

                // resolveActivity returns null when nothing can handle the intent; startActivity
                // can still throw ActivityNotFoundException, so both paths end in the same dialog.
                if (resolveInfo != null) {
                    AppLogger.debug("check","yes there is");
                    try{
                        getActivity().startActivity(startIntent);
                    }catch (ActivityNotFoundException e){
                        e.printStackTrace();
                        AppLogger.debug("check","no there is no app to open");
                        showNoAppDialog(getActivity());
                    }
                } else {

                    AppLogger.debug("check","no there is no app to open");
                    showNoAppDialog(getActivity());
                }
            }else {

                showNoAppDialog(getActivity());
            }

        }catch (Exception e){
            e.printStackTrace();
            showNoAppDialog(getActivity());
        }


    }

    /**
     * Static and driven only by the given context; its single OK button cancels the dialog.
     */
    private static void showNoAppDialog(Context context) {
        AlertDialog.Builder bldAlbumExist = new AlertDialog.Builder(context);
        bldAlbumExist.setMessage(context.getResources().getString(R.string.no_app_aval));
        bldAlbumExist.setPositiveButton(context.getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = bldAlbumExist.create();
        alertDialog.show();
    }



    /**
     * Inner, not static, so showResult can reach the fragment's jobAidAdapter. AsyncTask runs
     * onPreExecute on the UI thread, downloadFile on a worker thread, progress through
     * publishProgress to updateProgress, and finally showResult on the UI thread.
     */
    public class DownloadJobAidTask extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;
        protected Context context;
        private String filePath;
        /**
         * The three flags carry the result. success is false only on FileNotFoundException,
         * hasError is set for non-IO exceptions, a lost connection and IOExceptions other than
         * ENOSPC, and storageAvailable is false when an IOException mentions ENOSPC.
         */
        private boolean success = true;
        private boolean hasError = false;
        private boolean storageAvailable = true;
        /**
         * jobAidRole rebuilds the file name when a partial file is dropped; position is the
         * adapter row handed to removeItem on success.
         */
        private ModelJobAidRole jobAidRole;
        private int position;

        public DownloadJobAidTask(Context context, String filePath, ModelJobAidRole role, int pos) {
            this.filePath = filePath;
            this.jobAidRole = role;
            this.context = context;
            this.position = pos;
        }

        @Override
        protected String doInBackground(String... strings) {
            // The result is always null; the outcome travels in the success, hasError and
            // storageAvailable flags.
            return downloadFile(strings);
        }

        @Override
        protected void onPostExecute(String downloadedFile) {
            showResult(downloadedFile);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Horizontal and determinate with a maximum of 100, so progress values are whole
            // percentages.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getResources().getString(R.string.downloading));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            // cancel(true) interrupts the worker and makes isCancelled true; AsyncTask then calls
            // onCancelled instead of onPostExecute, so showResult does not run for a cancelled
            // download.
            progressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel(true);
                }
            });
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            updateProgress(values);
        }

        protected void updateProgress(String... values) {
            // values[0] is the percentage string built in downloadFile, e.g. "50".
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        protected String downloadFile(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            try {
                // connect() on this connection is used only to read the content length;
                // url.openStream() below opens a second connection for the actual bytes.
                URL url = new URL(sUrl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                int fileLength = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);
                output = new FileOutputStream(filePath);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // Reads up to 1024 bytes per pass until read returns -1 at end of stream.
                while ((count = input.read(data)) != -1) {
                    // on cancel or lost connection, drop the partial file
                    if (isCancelled() || !NetworkUtils.isOnline(context)) {
                        String fileName = jobAidRole.getContent().substring(jobAidRole.getContent().lastIndexOf("/") + 1);
                        ContextWrapper c = new ContextWrapper(context);
                        File cDir = c.getFilesDir();
                        File media = new File(cDir + "/JobAid/" + fileName);
                        media.delete();
                        hasError = true;
                        break;
                    }
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / fileLength));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
            } catch (FileNotFoundException e) {
                // FileNotFoundException is raised, for example, when the server answers 404 on
                // openStream or the output file cannot be created; it is the only case that sets
                // success to false.
                success = false;
                hasError = false;
                e.toString();
            } catch (IOException e) {
                success = true;
                hasError = false;
                // ENOSPC in the message means the device ran out of space; this branch leaves
                // hasError false so showResult reports missing storage, while any other
                // IOException deletes the file and counts as an error.
                if (e.toString().contains("ENOSPC")) {
                    storageAvailable = false;
                } else {
                    hasError = true;
                    new File(filePath).delete();
                }
                e.toString();
            } catch (Exception e) {
                success = true;
                hasError = true;
                e.toString();
            } finally {
                // Closes both streams on every path, including after exceptions; failures while
                // closing are ignored.
                try {
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }


        protected void showResult(String result) {
            // The dialog is dismissed before the outcome is shown, whichever flags are set.
            progressDialog.dismiss();
            // Only a clean download (success, no error, storage available) hands the row at
            // position to removeItem.
            if (success && !hasError && storageAvailable) {
                jobAidAdapter.removeItem(position);
            } else {
                String status = "";
                // Messages are chosen in a fixed order: not found, then error, then no storage.
                // For example ENOSPC leaves success true and hasError false with storageAvailable
                // false, so the no-storage text is shown.
                if (!success) {
                    status = context.getResources().getString(R.string.error404_jobAid);
                } else if (hasError) {
                    status = context.getResources().getString(R.string.downloading_error_jobAid);
                } else if (!storageAvailable) {
                    status = context.getResources().getString(R.string.no_storage_jobAid);
                }
                Toast.makeText(context, status, Toast.LENGTH_SHORT).show();
            }
        }



    }
}
