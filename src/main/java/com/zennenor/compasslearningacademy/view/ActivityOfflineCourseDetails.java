/*
 * Shows one offline course and its downloaded modules, and lets the user play or delete a module.
 * onCreate reads the "CourseID" extra, loads the course record from OfflineDataDao and calls
 * bindCourseView, which fills the header and wires the module list and its callbacks. Play goes
 * through openModule, which picks a player or a document opener from the module's content type
 * and, for most types, stores a progress bookmark via recordProgress. Delete asks for
 * confirmation, removes the module's files and its database link, and then reloadModules refreshes
 * the list, closing the screen through a dialog when the course has no offline data left.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;

import adapter.OfflineSectionAdapter;

import app.db.OfflineDataDao;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import records.BookmarkRecord;
import records.ContentItem;
import records.OfflineCourse;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import com.bumptech.glide.request.RequestOptions;

public class ActivityOfflineCourseDetails extends ActivityBase {

    /**
     * Handle for the offlineCoursePreference file; prefsEditor is assigned in onCreate and written
     * by recordProgress.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.imageCourse)
    AppCompatImageView imageCourse;
    @BindView(R.id.courseCode)
    AppCompatTextView courseCode;
    @BindView(R.id.language)
    AppCompatTextView language;
    @BindView(R.id.courseType)
    AppCompatTextView courseType;
    @BindView(R.id.courseTitleText)
    AppCompatTextView courseTitleText;
    @BindView(R.id.courseDescription)
    AppCompatTextView courseDescription;
    @BindView(R.id.moduleRecycleView)
    RecyclerView moduleRecycleView;
    /**
     * Created empty in onCreate and passed unchanged to AppUtils.openDocument for every module
     * that is not played in CoursePlayerActivity.
     */
    public ModelCourseDetails courseDetails;
    /**
     * Read from the "CourseID" extra, 0 when absent; every store query on this screen is keyed on
     * it.
     */
    long courseId;
    OfflineCourse offlineCourse;
    OfflineDataDao offlineStore;
    private OfflineSectionAdapter moduleAdapter;
    /**
     * Raw list shared with moduleAdapter: bindCourseView assigns it once, and reloadModules
     * changes it in place so the adapter's reference stays current.
     */
    private List modules;

    /**
     * Removes a module's downloaded file and the folder named after it under filesDir/Document.
     * For a path ending in "intro.pdf" it deletes Document/intro.pdf and then the whole
     * Document/intro tree. An empty path skips everything, and any exception, such as one from a
     * null path, is logged.
     */
    private void deleteModuleFiles(ContentItem module) {
        try {
            if (module.getModulePath().length() > 0) {
                String docFilename = module.getModulePath();
                int docFileLength = docFilename.length();
                // Keeps the text after the last '/'; with no '/', lastIndexOf gives -1, so the
                // whole string is kept.
                docFilename = docFilename.substring(docFilename.lastIndexOf("/") + 1, docFileLength);
                // The folder name is the part before the first dot, so "a.b.zip" gives the folder
                // "a", not "a.b".
                String[] splitFileName = docFilename.split("\\.");
                String zipFileName = splitFileName[0];
                ContextWrapper cw = new ContextWrapper(ActivityOfflineCourseDetails.this);
                File dirDocument = cw.getFilesDir();
                dirDocument = new File(dirDocument, "Document");
                File file = new File(dirDocument + "/" + docFilename);

                // The result of delete is ignored, so a missing file does not stop the folder
                // removal that follows.
                file.delete();
                dirDocument = new File(dirDocument + "/" + zipFileName);
                AppUtils.deleteRecursively(dirDocument);
            }

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Single OK button: confirming dismisses the dialog and finishes the activity, sending the
     * user back when there is nothing to play.
     */
    private void showNoModuleDialog() {
        ModelAlertDialog modalAlert = new ModelAlertDialog();
        modalAlert.setSuccess(true);
        modalAlert.setInfo(true);
        modalAlert.setAlertTitle(getResources().getString(R.string.noOfflineModuleTitle));
        modalAlert.setAlertMsg(getResources().getString(R.string.noOfflineModule));
        modalAlert.setPositiveEnabled(true);
        modalAlert.setNegativeEnabled(false);
        modalAlert.setNeutralEnabled(false);
        modalAlert.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog dialog = new CustomAlertDialog(ActivityOfflineCourseDetails.this, modalAlert);
        Window window = dialog.getWindow();

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                //on OK click
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Refills modules from the store after a deletion. When existsOfflineData reports nothing for
     * the course, the list stays cleared, the adapter is notified so no rows remain, and the
     * no-module dialog is shown.
     */
    private void reloadModules(){
        modules.clear();
        if (offlineStore.existsOfflineData(courseId)) {
            modules.addAll(offlineStore.listDetailsByCourse(courseId));
            moduleAdapter.notifyDataSetChanged();
        }else {
            moduleAdapter.notifyDataSetChanged();
            showNoModuleDialog();
        }
    }

    /**
     * Fills the header from offlineCourse and builds the module list; offlineCourse and
     * offlineStore must already be set, and onCreate sets both before calling this.
     */
    private void bindCourseView() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.drawable.course_placeholder);
        requestOptions.placeholder(R.drawable.course_placeholder);
        // Glide is only called for a non-empty path; otherwise the image view keeps what the
        // layout gives it and these placeholder options are not used.
        if (offlineCourse.getImagePath().length() > 0) {
            Glide.with(this).load(offlineCourse.getImagePath()).apply(requestOptions).into(imageCourse);
        }
        courseCode.setText(offlineCourse.getCourseCode());
        courseDescription.setText(offlineCourse.getDescription());
        courseTitleText.setText(offlineCourse.getTitle());
        courseType.setText(offlineCourse.getCourseType());
        modules = offlineStore.listDetailsByCourse(courseId);
        moduleAdapter = new OfflineSectionAdapter(this, modules);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        moduleRecycleView.setLayoutManager(layoutManager);
        moduleRecycleView.setAdapter(moduleAdapter);
        moduleAdapter.setOnSectionClickListener(new OfflineSectionAdapter.SectionClickListener() {
            @Override
            public void onDeleteClick(final ContentItem currentItem, final int position) {
                final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                modelAlertDialog.setSuccess(true);
                modelAlertDialog.setInfo(true);
                modelAlertDialog.setAlertTitle(getResources().getString(R.string.delete));
                modelAlertDialog.setAlertMsg(getResources().getString(R.string.delete_y_n));
                modelAlertDialog.setPositiveEnabled(true);
                modelAlertDialog.setNegativeEnabled(true);
                modelAlertDialog.setNeutralEnabled(false);
                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
                modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
                final CustomAlertDialog alertDialog = new CustomAlertDialog(ActivityOfflineCourseDetails.this, modelAlertDialog);
                Window window = alertDialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setCancelable(true);
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        //on Yes click
                        alertDialog.dismiss();
                        // The files are removed before the database link, which is keyed by
                        // course, module and link id together; the list is reloaded last so it
                        // reflects the store after removeCourseLink.
                        deleteModuleFiles(currentItem);
                        offlineStore.removeCourseLink(
                                currentItem.getCourseId(),
                                currentItem.getModuleId(),
                                currentItem.getLinkId()
                        );
                        reloadModules();
                    }
                });
                alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
                    @Override
                    public void onNegativeClick() {
                        //on No click
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }

            @Override
            public void onPlayClick(final ContentItem moduleItem, int itemPosition) {
                openModule(moduleItem);
            }
        });
    }

    /**
     * Stores a progress bookmark for the module, stamped with the current time in the format
     * yyyy-MM-dd HH:mm:ss. Before that it sets isDocumentTypeCourse to true and commits
     * synchronously. existsProgress chooses between update and insert, so reopening a module whose
     * bookmark already exists updates it instead of adding another. Exceptions from building or
     * storing the bookmark are printed, not rethrown.
     */
    private void recordProgress(int courseID, int moduleID) {
        String createdOn = "";
        Calendar cal = Calendar.getInstance();
        long updatedOn = cal.getTimeInMillis();
        prefsEditor.putBoolean("isDocumentTypeCourse",true);
        prefsEditor.commit();
        createdOn = AppUtils.formatTimestamp(updatedOn, "yyyy-MM-dd HH:mm:ss");
        try {
            BookmarkRecord myBookmark = new BookmarkRecord(
                    UserSession.userId,
                    UserSession.orgCode,
                    courseID,
                    moduleID,
                    "",
                    "",
                    0,
                    createdOn
            );
            if (offlineStore.existsProgress(myBookmark)) {
                offlineStore.updateProgress(myBookmark);
            } else {
                offlineStore.insertProgress(myBookmark);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the lower-cased content type to a code, then launches by code. SCORM and non-SCORM
     * start CoursePlayerActivity with the same extras, but only non-SCORM records progress.
     * Document, video and audio go to AppUtils.openDocument and record progress, and classroom
     * opens the same way without progress. An unknown type leaves the code at -1, which matches no
     * case, so nothing happens; a null type throws inside the try and is logged.
     */
    public void openModule(ContentItem moduleItem) {
        try {
            int contentTypeCode = -1;
            // toLowerCase makes the match case-insensitive, so "SCORM" and "Scorm" both give 0.
            switch (moduleItem.getContentType().toLowerCase()) {
                case "scorm":
                    contentTypeCode = 0;
                    break;
                case "nonscorm":
                    contentTypeCode = 1;
                    break;
                case "document":
                    contentTypeCode = 2;
                    break;
                case "video":
                    contentTypeCode = 3;
                    break;
                case "audio":
                    contentTypeCode = 4;
                    break;
                case "classroom":
                    contentTypeCode = 5;
                    break;
            }
            switch (contentTypeCode) {
                case 0: {
                    Intent intentScorm = new Intent(this, CoursePlayerActivity.class);
                    // The course id goes under "courseID" with a lower-case c, unlike the
                    // "CourseID" key this screen itself reads.
                    intentScorm.putExtra("courseID", moduleItem.getCourseId());
                    intentScorm.putExtra("ModulePath", moduleItem.getModulePath());
                    intentScorm.putExtra("ModulePathOnline", moduleItem.getOnlinePath());
                    intentScorm.putExtra("ModuleID", moduleItem.getModuleId());
                    intentScorm.putExtra("ContentType", moduleItem.getContentType());
                    this.startActivity(intentScorm);
                }
                break;
                case 1: {
                    Intent intentNonScorm = new Intent(this, CoursePlayerActivity.class);
                    intentNonScorm.putExtra("courseID", moduleItem.getCourseId());
                    intentNonScorm.putExtra("ModulePath", moduleItem.getModulePath());
                    intentNonScorm.putExtra("ModulePathOnline", moduleItem.getOnlinePath());
                    intentNonScorm.putExtra("ModuleID", moduleItem.getModuleId());
                    intentNonScorm.putExtra("ContentType", moduleItem.getContentType());
                    this.startActivity(intentNonScorm);
                    // startActivity only queues the launch, so the bookmark is written while this
                    // screen is still in front.
                    recordProgress(moduleItem.getCourseId(), moduleItem.getModuleId());
                }
                break;
                case 2:
                    AppUtils.openDocument(this , null, moduleItem, moduleItem.getCourseId(), courseDetails);
                    recordProgress(moduleItem.getCourseId(), moduleItem.getModuleId());
                    break;
                case 3:
                    AppUtils.openDocument(this , null, moduleItem, moduleItem.getCourseId(), courseDetails);
                    recordProgress(moduleItem.getCourseId(), moduleItem.getModuleId());
                    break;
                case 4:
                    AppUtils.openDocument(this , null, moduleItem, moduleItem.getCourseId(), courseDetails);
                    recordProgress(moduleItem.getCourseId(), moduleItem.getModuleId());
                    break;
                case 5:
                    AppUtils.openDocument(this , null, moduleItem, moduleItem.getCourseId(), courseDetails);
                    break;
            }

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        ButterKnife.bind(this);
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(mToolbar);
        try {
            // Preference setup and the up indicator sit in a try so that a failure there is logged
            // instead of ending onCreate; getSupportActionBar depends on setSupportActionBar
            // having run just before.
            prefs = getSharedPreferences("offlineCoursePreference", MODE_PRIVATE);
            prefsEditor = offlinePreferences.edit();
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        offlineStore = new OfflineDataDao(this);
        // Defaults to 0 when the key is missing, but getExtras() itself has to return non-null for
        // this line to run.
        courseId = getIntent().getExtras().getLong("CourseID", 0);
        offlineCourse = offlineStore.getOfflineData(courseId);
        // Created before the list is bound, so the first play tap already has a value to pass to
        // openDocument.
        courseDetails = new ModelCourseDetails();
        bindCourseView();

    }
}
