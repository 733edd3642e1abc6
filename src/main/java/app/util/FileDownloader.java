/*
 * Downloads one course module file to a local path and records it for offline use. startDownload
 * sends an authorized request, and a successful body goes to the inner AsyncTask. The task streams
 * it to filePath through saveResponse while updating a horizontal progress dialog. saveResponse
 * sets the success, failed and storageAvailable flags. handleResult reads them on the UI thread
 * and then either saves course, section, module and tracking rows or shows an error toast. The
 * shared AppConfig.downloadingModules map marks the module true from construction until a cancel,
 * error or completion path sets it false.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import app.db.OfflineDataDao;
import app.network.ApiClient;
import records.BaseApiOptions;
import records.ContentItem;
import records.OfflineCourse;
import records.CourseLink;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.model.ModelCourseModules;
import com.zennenor.compasslearningacademy.model.ModelSection;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileDownloader
{
    /**
     * Sent with the module id in the download request; handleResult and deleteFile use
     * course.getCourseId() instead.
     */
    int courseId;
    /**
     * Destination the response body is written to; it is also stored on the saved content item.
     */
    String filePath;
    int requestId;
    ModelCourseModules module;
    Context context;
    DownloadTask downloadTask;
    private ModelCourseDetails course;
    String logTag = "DOWNLOAD_FILE";
    OfflineDataDao database;
    private APIInterface apiService;
    /**
     * Outcome flags written by saveResponse on the background thread and read by handleResult. The
     * result is saved to the database only when they are true, false and true respectively.
     */
    private boolean success = true;
    private boolean failed = false;
    private boolean storageAvailable = true;
    private String extra;
    private String authHeader;
    private int fileSize = 0;
    /**
     * Holds the last byte count passed to updateProgress, then 100 after the final report.
     * handleResult deletes the file unless this is exactly 100.
     */
    private int progress = 0;
    private ModelSection section;
    /**
     * Holds the wait dialog from startDownload, then the progress dialog created in onPreExecute.
     */
    private ProgressDialog progressDialog;

    /**
     * This method downloads a content module file
     * @param context Context
     * @param filePath File Path
     * @param section ModelSection
     * @param module Content Module
     * @param course ModelCourseDetails
     * @param courseId Id sent with the download request
     * @param extra Extra value
     */
    public FileDownloader(Context context, String filePath, ModelSection section, ModelCourseModules module, ModelCourseDetails course, int courseId, String extra)
    {
        this.context = context;
        this.filePath = filePath;
        this.section = section;
        this.module = module;
        this.course = course;
        this.courseId = courseId;
        this.extra = extra;

        database = new OfflineDataDao(context);

        Random random = new Random();
        this.requestId = (999 + random.nextInt());
        if (AppConfig.downloadingModules == null)
            AppConfig.downloadingModules = new HashMap<>();

        // Marks this module as downloading. The error-response, failure, cancel and completion
        // paths each set it back to false.
        AppConfig.downloadingModules.put(module.getModuleId(), true);
    }

    /**
     * Async task to do its task on Background thread
     */
    private class DownloadTask extends AsyncTask<ResponseBody, Pair, String>
    {
        /**
         * Runs on the background thread. The result is always null, so handleResult relies on the
         * outcome flags instead.
         */
        @Override
        protected String doInBackground(ResponseBody... bodies)
        {
            return downloadFile(bodies);
        }

        //This method will be invoked on UI thread
        @Override
        protected void onProgressUpdate(Pair... progress)
        {
            updateProgress(progress);
        }

        //This method will be invoked on UI thread
        @Override
        protected void onPostExecute(String result)
        {
            handleResult(result);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Replaces the already dismissed wait dialog with a 0–100 horizontal bar that cannot
            // be dismissed by back or outside touch, only by its Cancel button.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getResources().getString(R.string.downloadMsg));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Downloading cancelled to reset variable and update UI
                    cancel(true);
                }
            });
            progressDialog.show();
        }

        @Override
        protected void onCancelled()
        {
            super.onCancelled();
            // On Post Execute is not calling when task cancel from progress dialog

            // Download failed than we need to remove partially downloaded files
            try {
                // Removes any partial file here, because handleResult and its cleanup do not run
                // after a cancel.
                deleteFile(module);
            }
            catch (Exception e) {
                AppLogger.logException(e);
            }


            // Reset download state of the module
            AppConfig.downloadingModules.put(module.getModuleId(), false);

            // Notify UI
            Intent intent = new Intent("download_file_refresh");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);


            // Reset download state of the module
            if (AppConfig.downloadingModules == null)
                AppConfig.downloadingModules = new HashMap<>();

            AppConfig.downloadingModules.put(module.getModuleId(), false);
        }

        private void updateProgress(Pair... values)
        {
            // A non-positive total skips the update. This covers an unknown content length and the
            // -1 pair sent after a write error.
            if ((Long) values[0].second > 0)
            {
                // Calculate progress percent
                int progress = (int) ((((Integer) values[0].first).intValue() * 100.0D) / (Long) values[0].second);
                progressDialog.setProgress(progress);
                // Stores the raw byte count, not the percent; only the final (100, 100) pair makes
                // it 100.
                FileDownloader.this.progress = ((int) values[0].first);
            }
        }

        /**
         * This method downloads the module file from server and saves it to the given file path
         * @param responseBody Byte Response of downloaded file from server.
         */
        protected String downloadFile(final ResponseBody... responseBody)
        {

            // Blocks until the body is fully read, cancelled or fails; the outcome travels in
            // fields, not in the return value.
            saveResponse(responseBody[0]);
            return null;
        }

        /**
         * Publishes download progress to the UI thread
         * @param progress Pair of downloaded bytes and total size
         */
        public void reportProgress(Pair progress)
        {
            // Called from saveResponse on the background thread; publishProgress forwards the pair
            // to onProgressUpdate on the UI thread.
            publishProgress(new Pair[]{progress});
        }

        /**
         * This method handle progress dialog and finish activity or show messages
         * @param result progress dialog result string
         */
        @SuppressWarnings("unchecked")
        protected void handleResult(final String result)
        {
            String deleteBadFile;
            try {
                // A failure to dismiss is only logged, so the saves and the state reset below
                // still run.
                FileDownloader.this.progressDialog.dismiss();
            }
            catch (final Exception ex) {
                AppLogger.e("ex", ex.getMessage());
            }
            // Only this combination of flags saves the download; every other combination goes to
            // the toast branch.
            if (success && !failed && storageAvailable)
            {
                final OfflineCourse offlineCourseModel = new OfflineCourse();
                offlineCourseModel.setCourseId(course.getCourseId());
                offlineCourseModel.setCourseCode(course.getCourseCode());
                offlineCourseModel.setCourseTitle(course.getCourseTitle());
                offlineCourseModel.setLanguage(course.getLanguage());
                offlineCourseModel.setCourseType(course.getCourseType());
                offlineCourseModel.setDescription(course.getDescription());
                offlineCourseModel.setThumbnailPath(course.getThumbnailPath());


                // Course, link and page rows are upserted: updated if the id already exists,
                // inserted otherwise.
                if (FileDownloader.this.database.existsOfflineData(offlineCourseModel.getCourseId())) {
                    FileDownloader.this.database.updateOfflineData(offlineCourseModel);
                }
                else {
                    FileDownloader.this.database.insertOfflineData(offlineCourseModel);
                }

                int sectionId = 0;
                if (section != null) {
                    final CourseLink offlineSectionModel = new CourseLink();
                    offlineSectionModel.setSectionId(section.getSectionId());
                    offlineSectionModel.setCourseId(course.getCourseId());
                    offlineSectionModel.setSectionTitle(section.getSectionTitle());
                    // The content item's section id comes from the link's id, and stays 0 when
                    // there is no section.
                    sectionId = offlineSectionModel.getId();

                    if (FileDownloader.this.database.existsLink(offlineSectionModel.getId())) {
                        FileDownloader.this.database.updateLink(offlineSectionModel);
                    }
                    else {
                        FileDownloader.this.database.insertLink(offlineSectionModel);
                    }
                }

                final ContentItem contentItem = new ContentItem();
                contentItem.setModuleId(module.getModuleId());
                contentItem.setCourseId(course.getCourseId());
                contentItem.setSectionId(sectionId);
                contentItem.setModuleName(module.getModuleName());
                contentItem.setDescription(module.getDescription());
                contentItem.setModuleType(module.getModuleType());
                final String zipPath = module.getZipPath();
                // Prefers the zip path when it is non-empty; deleteFile makes the same choice when
                // removing files.
                contentItem.setPath((zipPath.length() > 0) ? module.getZipPath() : module.getPath());
                contentItem.setFileSize(FileDownloader.this.fileSize);
                contentItem.setFilePath(filePath);
                if (FileDownloader.this.database.existsPage(contentItem.getId())) {
                    FileDownloader.this.database.updatePage(contentItem);
                }
                else {
                    FileDownloader.this.database.insertPage(contentItem);
                }
                final BaseApiOptions baseApiOptions = new BaseApiOptions();
                baseApiOptions.setCourseId(course.getCourseId());
                baseApiOptions.setUserId(UserSession.userId);
                baseApiOptions.setOrgId(UserSession.orgCode);
                // Adds a tracking row for this course, user and organisation only if none exists.
                if (!FileDownloader.this.database.existsTrack(baseApiOptions)) {
                    FileDownloader.this.database.insertTrack(baseApiOptions);
                }
            }
            else {
                // Example: success false gives the not-found message. success true with failed
                // true gives the download error. success true, failed false and storageAvailable
                // false gives the no-storage message.
                Toast.makeText(FileDownloader.this.context, success ? (failed ? FileDownloader.this.context.getResources().getString(R.string.downloading_error) : (storageAvailable ? FileDownloader.this.context.getResources().getString(R.string.downloading_error) : FileDownloader.this.context.getResources().getString(R.string.no_storage))) : FileDownloader.this.context.getResources().getString(R.string.error404), Toast.LENGTH_SHORT).show();
            }
            // Reset download state of the module
            AppConfig.downloadingModules.put(module.getModuleId(), false);

            // Notify UI
            final Intent intent = new Intent("download_file_refresh");
            // setPackage limits the refresh broadcast to receivers in this app.
            intent.setPackage(FileDownloader.this.context.getPackageName());
            FileDownloader.this.context.sendBroadcast(intent);


            try {
                // A completed stream ends with the (100, 100) report, so 100 keeps the file. Any
                // other value removes the partial file and its link row, and a successful removal
                // shows a retry toast.
                if (progress == 100) {
                    deleteBadFile = "";
                }
                else {
                    deleteBadFile = deleteFile(module);
                }
                if (deleteBadFile.equalsIgnoreCase("deleted")) {
                    Toast.makeText(context, "Downloading fail please try again", Toast.LENGTH_SHORT).show();
                }
            }
            catch (final Exception ex2) {
                AppLogger.logException(ex2);
            }
        }
    }

    /**
     * This method deletes the file from local storage for given module parameter.
     * @param module Content Module
     */
    private String deleteFile(final ModelCourseModules module) {
        // Returns "deleted" after removing the files. It returns an empty string if decryption or
        // path parsing throws.
        String tempFileName = "";
        try {
            String resUrl = "";
            // Zip modules have both a file and a directory named courseId_moduleId. Example:
            // decrypted "a/b/lesson.zip" with course 12 and module 7 removes Document/12_7.zip and
            // then the Document/12_7 tree.
            if (module.getZipPath().length() > 0) {
                tempFileName = module.getZipPath();
                resUrl = AesCipher.decrypt(tempFileName);
                final int lengthUrl = resUrl.length();
                // Keeps the name after the last slash. If the name has no dot, lastIndexOf returns
                // -1, the substring below throws, and the catch returns an empty string.
                tempFileName = resUrl.substring(resUrl.lastIndexOf("/") + 1, lengthUrl);
                final String file1 = tempFileName.split("\\.")[0];
                final ContextWrapper cw = new ContextWrapper(FileDownloader.this.context);
                final File directory = new File(cw.getFilesDir(), "Document");

                final String finalExtension = tempFileName.substring(tempFileName.lastIndexOf("."));
                tempFileName = course.getCourseId() + "_" + module.getModuleId();

                // Delete file
                File tempFile = new File(directory + "/" + tempFileName + finalExtension);
                tempFile.delete();

                // Delete Directory
                tempFile = new File(directory + "/" + tempFileName);
                AppUtils.deleteRecursively(tempFile);
                database.removeCourseLink(course.getCourseId(), module.getModuleId(), 0);
                return "deleted";
            }
            else
            {
                tempFileName = module.getPath();
                resUrl = AesCipher.decrypt(tempFileName);
                final int lengthUrl = resUrl.length();
                tempFileName = resUrl.substring(resUrl.lastIndexOf("/") + 1, lengthUrl);
                final String file1 = tempFileName.split("\\.")[0];
                final ContextWrapper cw = new ContextWrapper(FileDownloader.this.context);
                final File directory = new File(cw.getFilesDir(), "Document");


                final String finalExtension = tempFileName.substring(tempFileName.lastIndexOf("."));
                // Non-zip modules have only a file. Example: decrypted "a/b/notes.pdf" with course
                // 12 and module 7 deletes Document/12_7.pdf.
                tempFileName = course.getCourseId() + "_" + module.getModuleId() + finalExtension;

                // Delete file
                File tempFile = new File(directory + "/" + tempFileName);
                tempFile.delete();
                database.removeCourseLink(course.getCourseId(), module.getModuleId(), 0);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            return "";
        }
        return "deleted";
    }

    /**
     * This method saves the file from response.
     * @param responseBody This ResponseBody contains data of respective module fetched from service.
     */
    private void saveResponse(final ResponseBody responseBody) {
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = responseBody.byteStream();
                // Opening the file inside the inner try means a missing or bad path is caught by
                // the inner IOException handler.
                outputStream = new FileOutputStream(filePath);
                final byte[] fileReader = new byte[4096];
                // Total length from the response, or -1 when unknown; -1 makes updateProgress skip
                // every report.
                long fileSize = responseBody.contentLength();
                AppLogger.d(logTag, "File Size=" + fileSize);
                int downloaded = 0;
                while (true) {
                    final int read = inputStream.read(fileReader);
                    // Checking isCancelled on each 4 KB chunk lets the dialog's Cancel stop the
                    // copy promptly.
                    if (read == -1 || downloadTask.isCancelled()) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    downloaded += read;
                    downloadTask.reportProgress(new Pair<>(downloaded, fileSize));
                    AppLogger.d(logTag, "Progress: " + downloaded + "/" + fileSize + " >>>> " + (float) downloaded / fileSize);
                }
                outputStream.flush();
                // This final report sets the progress field to 100, which handleResult treats as a
                // complete file.
                downloadTask.reportProgress(new Pair<>(100, 100L));
            }
            catch (IOException ioEx) {
                ioEx.printStackTrace();
                // ENOSPC in the message means the device is full: storageAvailable becomes false
                // and failed stays false, giving the no-storage toast. Any other I/O error sets
                // failed to true and gives the download error toast.
                storageAvailable = !ioEx.toString().contains("ENOSPC");
                failed = storageAvailable;
                // updateProgress ignores the -1 pair, so the progress field keeps the last byte
                // count and handleResult deletes the partial file.
                downloadTask.reportProgress(new Pair<>(-1, -1L));
                AppLogger.d(logTag, "Failed to save the file!");
            }
            finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        }
        catch (FileNotFoundException fnfEx) {
            // These outer handlers see only what escapes the inner block, such as failures while
            // closing the streams. Each one sets all three flags to choose the toast in
            // handleResult.
            success = false;
            failed = false;
            storageAvailable = true;
            AppLogger.d("Error", fnfEx.toString());
        }
        catch (IOException ioEx) {
            success = true;
            failed = false;
            storageAvailable = !ioEx.toString().contains("ENOSPC");
            AppLogger.d("Error", ioEx.toString());
        }
        catch (Exception ex) {
            // Any other exception, such as a runtime error during the copy, is reported as a
            // download error.
            success = true;
            failed = true;
            storageAvailable = true;
            AppLogger.d("Error", ex.toString());
        }
    }

    /**
     * This method calls webservice to fetch module file.
     */
    public void startDownload()
    {
        // A wait dialog that cannot be dismissed by back or outside touch covers the request;
        // onResponse and onFailure dismiss it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);

        // The authorization value is the session's token type, a space, then the access token.
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", authHeader);

        // The call runs asynchronously; the callbacks below either hand the body to DownloadTask
        // or reset the module state.
        Call<ResponseBody> call = apiService.downloadFileByUrl(header, courseId, module.getModuleId());

        call.enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                if (response.isSuccessful())
                {
                    AppLogger.d(logTag, "Got the body for the file");
                    // downloadTask must be assigned before execute, because saveResponse reads it
                    // for cancellation checks and progress reports.
                    downloadTask = new DownloadTask();
                    downloadTask.execute(response.body());
                }
                else
                {
                    // Reset download state of the module
                    if (AppConfig.downloadingModules == null)
                        AppConfig.downloadingModules = new HashMap<>();

                    // An unsuccessful HTTP status skips DownloadTask, so the in-progress flag is
                    // reset here; no toast or refresh broadcast is sent.
                    AppConfig.downloadingModules.put(module.getModuleId(), false);

                    AppLogger.d(logTag, "Connection failed " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                AppLogger.e(logTag, t.getMessage());
                AppLogger.logException((Exception) t);

                Toast.makeText(context, context.getResources().getString(R.string.downloading_error), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();

                // Reset download state of the module
                if (AppConfig.downloadingModules == null)
                    AppConfig.downloadingModules = new HashMap<>();

                // A network failure shows the error toast and resets the flag, again without a
                // refresh broadcast.
                AppConfig.downloadingModules.put(module.getModuleId(), false);
            }
        });
    }
}
