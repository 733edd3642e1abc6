/*
 * Shows a leaderboard filter where the user picks one attribute and a rank value, then reports
 * both through FilterListener. onCreate binds the views, builds the API service and auth header
 * from the shared session, and starts the asynchronous settings fetch that fills the spinner. It
 * then wires the buttons. Plus and minus move the rank field in steps of 5 and write it into the
 * text field. Go sends the parsed number with the configured column name of the selected spinner
 * entry. Reset returns the spinner to its placeholder and the rank to 10.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelSettings;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.LeaderBoardActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;

import app.util.AppLogger;
import app.util.UserSession;

public class LeadershipFilterDialog extends Dialog{
    @BindView(R.id.dialogLeaderClose)
    AppCompatImageView mDialogClose;

    @BindView(R.id.leaderattributesSpinner)
    Spinner leaderFilterAttributeSpinner;

    @BindView(R.id.btn_increment_rank)Button btnIncrementRank;
    @BindView(R.id.btn_decrement_rank)Button btnDecrementRank;
    @BindView(R.id.edit_rank_value) AppCompatEditText editRankValue;
    @BindView(R.id.button_reset) Button btnReset;
    @BindView(R.id.button_go) Button btnGo;

    /**
     * Set after construction; when it is null, Go still closes the dialog but reports nothing.
     */
    private FilterListener filterListener;

    /**
     * Spinner contents, built in the settings callback; it stays null until a non-null response
     * arrives.
     */
    private List<ModelSettings> filterItems;
    /**
     * Counter behind the plus and minus buttons, kept in steps of 5 from 10; typing into the text
     * field does not change it, so the next plus or minus click overwrites typed text.
     */
    private int rank = 10;
    private ModelSettings selectAttribute;

    private List<ModelSettings> settingsList;
    public APIInterface apiService;
    private String authHeader;

    LeaderBoardActivity activity;

    public LeadershipFilterDialog(Context context) {
        super(context);
        // The cast means the dialog can only be created from a LeaderBoardActivity; any other
        // context throws ClassCastException here.
        activity = (LeaderBoardActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leadership_dialog);
        ButterKnife.bind(this);

        initApiService();
        loadSettings();
        setupClickListeners();
    }

    private void initApiService() {
        apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);

        // Reads the shared session, so UserSession.loginResponse must be set before this dialog is
        // created.
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
    }

    public void loadSettings(){
        try {
            // The call is queued asynchronously; until onResponse installs the adapter, the
            // spinner has no entries.
            Call<List<ModelSettings>> call = apiService.getUserSetting(authHeader,1,50);
            call.enqueue(new Callback<List<ModelSettings>>() {
                @Override
                public void onResponse(Call<List<ModelSettings>> call, Response<List<ModelSettings>> response) {
                    try {
                        if(response.body()!=null) {
                            settingsList = response.body();

                            filterItems = new ArrayList<>();
                            // Index 0 holds a made-up placeholder so the spinner opens on a prompt
                            // rather than a real attribute; resetFilter relies on this by
                            // selecting position 0.
                            selectAttribute = new ModelSettings();
                            selectAttribute.setConfigured(true);
                            selectAttribute.setFieldType("TYPEAHEAD");
                            selectAttribute.setChangedColumnName("Select attributes");
                            selectAttribute.setConfiguredColumnName("null");
                            filterItems.add(selectAttribute);
                            for (ModelSettings ms: settingsList) {
                                // Only configured TYPEAHEAD settings become filter choices. For
                                // example, of three settings where one is unconfigured and one has
                                // a null field type, just one is added after the placeholder.
                                if(ms.isConfigured()&&ms.getFieldType()!=null&&ms.getFieldType().equals("TYPEAHEAD")){
                                    filterItems.add(ms);
                                }else {
                                    AppLogger.log("LeadershipFilterDialog","Skip this record");
                                }
                            }

                            SettingsAdapter settingsAdapter = new SettingsAdapter(activity,filterItems);
                            leaderFilterAttributeSpinner.setAdapter(settingsAdapter);

                        }else {
                            // A null body is only logged; filterItems then stays null and the
                            // spinner keeps no adapter.
                            AppLogger.log("LeadershipFilterDialog","Else Condition Executed");
                        }
                    }catch (Exception e){
                        // Any exception while building the list, such as a null element in the
                        // body, is logged and leaves the spinner as it was.
                        AppLogger.log("LeadershipFilterDialog","Exception--> "+e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelSettings>> call, Throwable t) {
                    // Failures are only logged, leaving the spinner without entries; nothing
                    // retries the request.
                    AppLogger.log("LeadershipFilterDialog","onFailure");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setupClickListeners() {
        btnIncrementRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incrementRank(editRankValue);
            }
        });

        btnDecrementRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decrementRank(editRankValue);
            }
        });

        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilter();
            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rank is read from the text field, not from the rank field. Whatever text the
                // field holds is parsed and reported; Go does nothing unless it is a number.
                int selectedRank;
                try {
                    selectedRank = Integer.parseInt(editRankValue.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                int selectedAttribute = leaderFilterAttributeSpinner.getSelectedItemPosition();

                // The spinner position indexes filterItems directly because the adapter was built
                // from that same list. Before the settings load, the placeholder's "null" is sent.
                ModelSettings modelSettings = filterItems == null || selectedAttribute < 0 ? null : filterItems.get(selectedAttribute);
                String fieldName = modelSettings == null ? "null" : modelSettings.getConfiguredColumnName();
                if (filterListener != null) {
                    filterListener.onFilterChanged(fieldName, selectedRank);
                }
                dismiss();
            }
        });
    }

    /**
     * At 50 the click only disables the button and leaves the rank unchanged; below 50 it adds 5.
     * Starting from 10, eight clicks reach 50 and a ninth disables the button.
     */
    private void incrementRank(EditText editText) {
        // The exact check on 50 holds because the rank only moves in steps of 5 from 10.
        if (rank == 50) {
            btnIncrementRank.setEnabled(false);
        } else {
            rank = rank + 5;
            editText.setText("" + rank);
        }
    }

    /**
     * Stops at 5: from 10 one click gives 5, and further clicks do nothing. Any decrease
     * re-enables the plus button that incrementRank may have turned off.
     */
    private void decrementRank(EditText editText) {
        if (rank > 5) {
            rank = rank - 5;
            editText.setText("" + rank);
            btnIncrementRank.setEnabled(true);
        }
    }

    /**
     * Puts the spinner on the placeholder at position 0, sets the rank and the text field to 10,
     * and re-enables the plus button so incrementing can resume.
     */
    private void resetFilter() {
        leaderFilterAttributeSpinner.setSelection(0);
        rank = 10;
        editRankValue.setText("" + rank);
        btnIncrementRank.setEnabled(true);
    }

    /**
     * Receives the chosen column name and rank once, when Go succeeds, just before the dialog
     * closes.
     */
    public interface FilterListener {
        void onFilterChanged(String field, int rank);
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Spinner adapter over the filter list; each row shows the setting's changed column name,
     * while Go sends the configured column name.
     */
    public class SettingsAdapter extends BaseAdapter {

        List items;
        LayoutInflater inflter;
        public SettingsAdapter(Context context, List items) {
            this.items = items;
            this.inflter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * BaseAdapter uses this same method for the dropdown rows, so the closed spinner and its
         * open list share one row look.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Rows are recycled: a passed-in view is reused and only relabelled.
            if (view == null) {
                view = inflter.inflate(android.R.layout.simple_dropdown_item_1line, viewGroup, false);
            }

            ModelSettings modelSettings = (ModelSettings) items.get(i);

            // The cast assumes the root of the inflated layout is a TextView.
            TextView attributeName = (TextView) view;
            attributeName.setText(modelSettings.getChangedColumnName());

            return view;
        }
    }
}
