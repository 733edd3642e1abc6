/*
 * Shows a dialog listing module languages as radio rows and reports the chosen language code to a
 * callback. onCreate sets the layout, fills the @BindView fields through ButterKnife, and attaches
 * LanguageAdapter to the list. The adapter remembers one selected row index. Tapping a row's radio
 * updates that index and redraws the list, and the Go button reads it back through
 * getSelectedLanguage. Go with no selection shows a toast; with a selection it calls
 * LanguageSelectListener.onLanguageSelected and closes the dialog, while the close row only
 * dismisses.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.model.ModelCourseModules;
import com.zennenor.compasslearningacademy.model.ModelGetMultiLangModule;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.CourseDetailsNewActivity;

import java.util.List;

import app.network.ApiClient;
import app.util.AppLogger;
import app.util.UserSession;

/**
 * Elements of the languages list must be ModelGetMultiLangModule instances, since both the row
 * binding and getSelectedLanguage cast them to that type.
 */
public class SelectModuleLanguageDialog extends Dialog {

    APIInterface apiInterface;
    CourseDetailsNewActivity activity;
    @BindView(R.id.language_list)
    ListView moduleLangList;
    List languages;
    private ModelCourseModules courseModules;
    private LanguageAdapter languageAdapter;
    @BindView(R.id.btnLangGo)
    AppCompatButton btnGoWithLang;
    @BindView(R.id.btnCloseLang)
    LinearLayout btnCloseLangDialog;
    LanguageSelectListener listener;
    String token;
    ModelCourseDetails courseDetails;

    /**
     * The host must be a CourseDetailsNewActivity: onCreate reads its courseDetails field and the
     * adapter gets its LayoutInflater from it. No view is touched here; the views exist only once
     * onCreate has run.
     */
    public SelectModuleLanguageDialog(@NonNull CourseDetailsNewActivity context, List language, ModelCourseModules courseModules, LanguageSelectListener listener) {
        super(context);
        this.activity = context;
        this.languages = language;
        this.courseModules = courseModules;
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_lang_list_dialog);
        // Must come after setContentView, because the bound views are looked up in the content
        // just set; before this the list and buttons are null.
        ButterKnife.bind(this);
        courseDetails = activity.courseDetails;
        try {
            // Joins token type and access token with a single space. If UserSession.loginResponse
            // is null, the exception is logged, token and apiInterface stay null, and the rest of
            // the dialog still sets up.
            token = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }


        languageAdapter = new LanguageAdapter(languages);
        moduleLangList.setAdapter(languageAdapter);
        btnGoWithLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    String lang = languageAdapter.getSelectedLanguage();
                    // An empty string means no row has been chosen yet, that is, selectedPosition
                    // is still -1.
                    if (lang.equals(""))
                    {
                        Toast.makeText(activity, getContext().getResources().getString(R.string.err_msg_select_lang), Toast.LENGTH_SHORT).show();
                    } else
                    {
                        // Without a listener the click does nothing and the dialog stays open;
                        // with one, the callback runs before the dismiss.
                        if (listener != null) {
                            listener.onLanguageSelected(lang);
                            dismiss();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        btnCloseLangDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }



    public class LanguageAdapter extends BaseAdapter {
        List languages;
        private LayoutInflater inflater;
        /**
         * -1 means nothing is selected; any other value is an index into languages set by
         * selectItem.
         */
        private int selectedPosition = -1;
        private void selectItem(View v){
            // The tag is the row position stored in getView. Redrawing every row leaves only that
            // row's radio checked, because the rows share no RadioGroup.
            selectedPosition = (Integer) v.getTag();
            notifyDataSetChanged();
        }

        /**
         * Returns the getLanguage value of the selected element, not the getLangToDisplay text
         * shown in the row, or "" when nothing is selected.
         */
        public String getSelectedLanguage(){
            if(selectedPosition != -1){
                return ((ModelGetMultiLangModule)languages.get(selectedPosition)).getLanguage();
            }
            return "";
        }

        public LanguageAdapter(List languages) {
            this.languages = languages;
            this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return languages.size();
        }

        @Override
        public Object getItem(int position) {
            return languages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // every row gets its own view type so rows are never recycled
        @Override
        public int getItemViewType(int position) {
            return position;

        }

        @Override
        public int getViewTypeCount() {
            // ListView needs at least one view type, so an empty list still reports 1. Otherwise,
            // for example, 5 languages give 5 types, matching getItemViewType's range of 0 to 4.
            if (languages.size() == 0) {
                return 1;
            }
            return languages.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {

                // This fresh holder is used only for a newly inflated row; a reused row replaces
                // it with the holder stored in its tag.
                LanguageViewHolder holder = new LanguageViewHolder();

                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_module_lanuage_name, parent, false);
                    holder.radioButton = convertView.findViewById(R.id.radioOptionModuleLanguage);
                    holder.cardContainer = convertView.findViewById(R.id.cardContainer);

                    convertView.setTag(holder);
                } else {
                    holder = (LanguageViewHolder) convertView.getTag();
                }

                ModelGetMultiLangModule languageName = (ModelGetMultiLangModule) languages.get(position);
                holder.radioButton.setText(languageName.getLangToDisplay());
                // The checked state is worked out again from selectedPosition on every bind. For
                // example, after row 2 is tapped, row 0 redraws unchecked and row 2 redraws
                // checked.
                holder.radioButton.setChecked(position == selectedPosition);
                // selectItem reads this tag to learn which row was tapped.
                holder.radioButton.setTag(position);
                holder.radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectItem(v);
                    }
                });


            } catch (Exception e) {
                // Any failure, such as an element that is not a ModelGetMultiLangModule, is
                // printed, and the possibly half-filled row is still returned.
                e.printStackTrace();
            }
            return convertView;
        }

        public class LanguageViewHolder {
            private RadioButton radioButton;
            private CardView cardContainer;

        }
    }

    /**
     * Receives the language code picked with the Go button.
     */
    public interface LanguageSelectListener
    {
        void onLanguageSelected(String language);
    }

}
