/*
 * A search dialog that lets the user pick a job role and sends it to the server as a new dream
 * role. Each keystroke in editText starts a getJobRole request, and its response replaces jobRoles
 * and roleTitles. The list then shows those titles through an ArrayAdapter filtered by the typed
 * text. shownJobRoles and shownTitles hold the pair of lists behind the adapter now on screen, so
 * a clicked title can be mapped back to its role. A click builds an AddJobRole with that role's
 * id, posts it and dismisses the dialog; once the server answers, the RoleAddedListener is
 * notified.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.AddJobRole;
import com.zennenor.compasslearningacademy.model.JobRoleId;
import com.zennenor.compasslearningacademy.model.ModelJobRoleType;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityCompetencyManagement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;

import app.util.AppLogger;
import app.util.UserSession;

public class AddDreamRolePositionDialog extends Dialog {
    /**
     * Roles from the latest successful search, in server order; null until the first 200 response
     * arrives.
     */
    private List jobRoles;
    /**
     * Titles of jobRoles at the same indexes; starts empty in onCreate, so the typing handler
     * draws nothing before a search answers.
     */
    private List roleTitles;
    /**
     * The role list whose titles the current adapter shows. It is kept apart from jobRoles so a
     * later response cannot shift the indexes a click relies on.
     */
    private List shownJobRoles;
    private List shownTitles;

    @BindView(R.id.layoutCloseDialog)
    LinearLayout layoutCloseDialog;

    @BindView(R.id.appCOmpatImageview)
    AppCompatImageView appCompatImageView;

    @BindView(R.id.add_dream_list)
    ListView adddreamlist;

    @BindView(R.id.editText)
    AppCompatEditText editText;

    private ArrayAdapter adapter;
    private ActivityCompetencyManagement activity;
    private List existingRoles;

    private RoleAddedListener roleAddedListener;
    private String authHeader;
    private APIInterface apiService;
    private JobRoleId jobRoleId;
    private List selectedRoles = new ArrayList();
    private AddJobRole addJobRoleRequest;

    /**
     * Finds where a clicked title sits in shownTitles, or returns -1 if it is absent. Identity is
     * checked first, so when two roles share a title and the clicked item is the very String
     * stored in shownTitles, that entry's own index is returned. indexOf compares with equals and
     * would return the first equal title, for example 0 rather than 3 for a title repeated at 0
     * and 3.
     */
    private int indexOfShownTitle(Object title) {
        for (int i = 0; i < shownTitles.size(); i++) {
            if (shownTitles.get(i) == title) {
                return i;
            }
        }
        return shownTitles.indexOf(title);
    }

    /**
     * Starts an asynchronous title search for query. A failed call changes nothing, and so does a
     * non-200 response or a null body; an exception thrown while starting the call is ignored.
     */
    private void searchJobRoles(String query) {
        try {
            // Each keystroke sends its own request, and the response handled last decides the
            // list, whatever order the requests were sent in.
            apiService.getJobRole(authHeader, query).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {

                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.code() == 200 && response.body() != null) {
                            jobRoles = (List) response.body();
                            // Replaced even when the result is empty, so the typing handler then
                            // finds roleTitles empty and skips redrawing.
                            roleTitles = new ArrayList();
                            Iterator<ModelJobRoleType> iterator = jobRoles.iterator();

                            // Titles are added in the same order as jobRoles, so an index into
                            // roleTitles maps straight to an index into jobRoles in the click handler.
                            while (iterator.hasNext()) {
                                ModelJobRoleType item = iterator.next();
                                roleTitles.add(item.getTitle());
                            }

                            // The results of this query are shown as they arrive, narrowed like the
                            // titles shown meanwhile.
                            if (roleTitles.isEmpty()) {
                                // An empty result keeps the previous adapter and shown lists on
                                // screen.
                                Toast.makeText(activity, R.string.no_item_found, Toast.LENGTH_SHORT).show();
                            } else {
                                adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, roleTitles);
                                // Saved together with the adapter so indexOfShownTitle searches
                                // the same list the adapter draws.
                                shownJobRoles = jobRoles;
                                shownTitles = roleTitles;
                                adddreamlist.setAdapter(adapter);
                                adapter.getFilter().filter(query);
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.log("TAG", "Exception--> " + e.toString());
                    }

                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Posts the chosen role. Any server response, whatever its status code, triggers the listener,
     * and only a failed call shows the server-error toast. The toast uses the activity because the
     * click handler has dismissed the dialog by then.
     */
    private void sendAddJobRole(AddJobRole addJobRole) {

        apiService.addJobRole(authHeader, addJobRole)

                .enqueue(new Callback() {
                             @Override
                             public void onResponse(Call call, Response response) {
                                 try {
                                     if (roleAddedListener != null) {
                                         roleAddedListener.onRoleAdded();
                                     }
                                 } catch (Exception e) {
                                     AppLogger.logException(e);
                                 }
                             }

                             @Override
                             public void onFailure(Call call, Throwable e) {
                                 try {
                                     Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
                                 } catch (Exception ex) {
                                     ex.printStackTrace();
                                 }
                             }
                         }

                );
    }

    /**
     * context must be an ActivityCompetencyManagement, or the cast throws ClassCastException; the
     * same object is the context for toasts.
     */
    public AddDreamRolePositionDialog(Context context, List existingRoles, RoleAddedListener listener) {
        super(context);
        this.activity = (ActivityCompetencyManagement) context;
        this.existingRoles = existingRoles;
        this.roleAddedListener = listener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.zennenor.compasslearningacademy.R.layout.add_dream_role_dialog);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        this.jobRoleId = new JobRoleId();
        this.addJobRoleRequest = new AddJobRole();
        this.appCompatImageView.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                AddDreamRolePositionDialog.this.dismiss();
            }
        });
        this.roleTitles = new ArrayList();
        this.adddreamlist.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The adapter's position counts only the filtered rows, so the title found there
                // is looked up in the full shownTitles. For example, if the typed text leaves the
                // titles at indexes 2 and 5, a click on row 1 resolves to index 5 and the role
                // stored there.
                int index = AddDreamRolePositionDialog.this.indexOfShownTitle(adapterView.getItemAtPosition(position));
                AddDreamRolePositionDialog.this.jobRoleId.setJobRoleId(((ModelJobRoleType) AddDreamRolePositionDialog.this.shownJobRoles.get(index)).getId());
                AddDreamRolePositionDialog.this.selectedRoles.add(AddDreamRolePositionDialog.this.jobRoleId);
                int jobRoleId = ((ModelJobRoleType) AddDreamRolePositionDialog.this.shownJobRoles.get(index)).getId();
                // The request carries a one-element list holding just the clicked role's id.
                ArrayList<Integer> jobRoles = new ArrayList();
                jobRoles.add(jobRoleId);
                AddDreamRolePositionDialog.this.addJobRoleRequest.setJobRoleId(jobRoles);
                AddDreamRolePositionDialog.this.sendAddJobRole(AddDreamRolePositionDialog.this.addJobRoleRequest);
                // The dialog closes at once, before the add request completes; the listener is
                // called later from the response.
                AddDreamRolePositionDialog.this.dismiss();
            }
        });

        try {

            // If session data is missing, the exception is logged and apiService or authHeader may
            // stay null. With apiService null, each search throws inside searchJobRoles and is
            // ignored there.
            this.apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
            // The header value is the token type, a space, then the access token.
            this.authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        this.editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search runs asynchronously; the titles already loaded are shown meanwhile.
                AddDreamRolePositionDialog.this.searchJobRoles(String.valueOf(s));
                // Until then, the results of an earlier query are narrowed to the typed text.
                if (!AddDreamRolePositionDialog.this.roleTitles.isEmpty()) {
                    AddDreamRolePositionDialog.this.adapter = new ArrayAdapter(AddDreamRolePositionDialog.this.getContext(), android.R.layout.simple_list_item_1, AddDreamRolePositionDialog.this.roleTitles);
                    AddDreamRolePositionDialog.this.shownJobRoles = AddDreamRolePositionDialog.this.jobRoles;
                    AddDreamRolePositionDialog.this.shownTitles = AddDreamRolePositionDialog.this.roleTitles;
                    AddDreamRolePositionDialog.this.adddreamlist.setAdapter(AddDreamRolePositionDialog.this.adapter);
                    AddDreamRolePositionDialog.this.adapter.getFilter().filter(s);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // This layout and the image view both close the dialog the same way.
        this.layoutCloseDialog.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                AddDreamRolePositionDialog.this.dismiss();
            }
        });
    }


    /**
     * Called from the add request's response, after the dialog has already been dismissed.
     */
    public interface RoleAddedListener {
        void onRoleAdded();
    }
}
