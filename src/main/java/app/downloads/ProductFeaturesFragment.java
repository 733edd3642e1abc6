/*
 * Shows a product's feature list as plain strings. When the view is created it checks connectivity
 * and starts a background task, or it shows an offline dialog that finishes the activity. The task
 * posts the product id to the features endpoint off the main thread and hands the raw reply, or
 * null, to showFeatures. showFeatures pulls each row's Features text into the features list and
 * binds it to the RecyclerView through an adapter. Parse failures and null replies both end in the
 * same error dialog.
 */
package app.downloads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import app.network.NetworkUtils;
import app.util.AppLogger;

import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProductFeaturesFragment extends Fragment {

    RecyclerView recyclerView;

    /**
     * Untyped list of feature strings, replaced by a fresh list each time a reply with a Table key
     * is parsed.
     */
    private ArrayList features;
    private ProgressBar progressBar;
    private View rootView;
    /**
     * Taken from the productID argument and read by the task when it builds the request body.
     */
    private int productId;
    /**
     * Shown, with a message, only for a reply whose Table array is empty.
     */
    TextView notAvailableText;

    public ProductFeaturesFragment() {
        // Required empty public constructor
    }

    /**
     * Error alert for a failed load. Its only button dismisses the dialog and leaves the activity
     * open.
     */
    private void showLoadFailedDialog() {
        final ModelAlertDialog alert = new ModelAlertDialog();
        alert.setSuccess(false);
        alert.setInfo(false);
        alert.setAlertMsg(getResources().getString(R.string.fail_to_get_data));
        alert.setPositiveEnabled(true);
        alert.setNegativeEnabled(false);
        alert.setNeutralEnabled(false);
        alert.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog dlg = new CustomAlertDialog(getActivity(), alert);
        // Wrap-content window with a transparent background, so only the dialog's own views are
        // drawn.
        dlg.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                dlg.dismiss();
            }
        });
        dlg.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the same layout as the content screen, which provides the list, progress bar
        // and not-available text found below.
        rootView = inflater.inflate(R.layout.fragment_features, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.productdetailsList);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // Throws if the fragment was created without arguments. A Bundle lacking the productID key
        // gives 0.
        productId = getArguments().getInt("productID");
        notAvailableText = (TextView) rootView.findViewById(R.id.notAvailable);
        // add data to the table
        if (NetworkUtils.isOnline(getActivity())) {
            // Fire-and-forget; onPostExecute checks that the fragment is still attached before it
            // uses the result.
            FeaturesLoadTask task = new FeaturesLoadTask();
            task.execute();

        } else {
            // No connection: the request is skipped, and OK both dismisses this dialog and
            // finishes the activity.
            final ModelAlertDialog alert = new ModelAlertDialog();
            alert.setSuccess(false);
            alert.setInfo(false);
            alert.setAlertTitle(getResources().getString(R.string.noConnection));
            alert.setAlertMsg(getResources().getString(R.string.noInternet));
            alert.setPositiveEnabled(true);
            alert.setNegativeEnabled(false);
            alert.setNeutralEnabled(false);
            alert.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog dlg = new CustomAlertDialog(getActivity(), alert);
            dlg.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dlg.setCancelable(true);
            dlg.setCanceledOnTouchOutside(true);
            dlg.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    dlg.dismiss();
                    getActivity().finish();
                }
            });
            dlg.show();
        }
        return rootView;
    }

    /**
     * Runs onPreExecute, then doInBackground off the main thread, then onPostExecute on the main
     * thread. As an inner class it shares productId, features and the views with the fragment.
     */
    public class FeaturesLoadTask extends AsyncTask<Void, Void, String> {
        /**
         * Scratch value for the row being read; after parsing it holds the last row's text.
         */
        String feature;

        @Override
        protected String doInBackground(Void... params) {
            // Left null when the request cannot be sent or its stream cannot be opened; null means
            // failure downstream.
            String response = null;
            HttpClient executor = new DefaultHttpClient();
            HttpPost request = new HttpPost(ApiUrls.getFeatureUrl());
            // Construct parameters for the API
            JSONObject json = new JSONObject();
            try {
                // The id is sent as a string: productId 7 gives {"ProductID":"7"}.
                json.put("ProductID", String.valueOf(productId));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Sends the JSON text as the UTF-8 body, with both headers set to JSON.
                request.setEntity(new StringEntity(json.toString(), "UTF8"));
                request.setHeader("Accept", "application/json");
                request.setHeader("Content-type", "application/json");

                // Execute the request
                HttpResponse httpResp = executor.execute(request);
                // Joins the body's lines with a trailing newline each. A read error stops the loop
                // but keeps what was read, so a partial body can still reach parsing.
                if (httpResp != null) {
                    InputStream inputStream = httpResp.getEntity().getContent();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder = new StringBuilder();
                    String bufferedStrChunk;
                    try {
                        while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                            stringBuilder.append(bufferedStrChunk + "\n");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // Closes the entity stream in finally, whether or not reading stopped
                            // early.
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    response = stringBuilder.toString();
                }
            } catch (ClientProtocolException e) {
                // Logs the failure and returns null, so the caller shows the error dialog.
                AppLogger.logError("response for check", e.getMessage());
                return response;
            } catch (IOException e) {
                AppLogger.logError("response for check", e.getMessage());
                return response;
            }
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Visible while the request runs; the finally block in showFeatures hides it.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String response) {
            // After detachment getActivity() is null and resources cannot be reached, so the reply
            // is ignored.
            if (getActivity() == null) return;
            showFeatures(response);
        }

        protected void showFeatures(String response) {
            // A null reply skips parsing and goes straight to the error dialog.
            if (response != null) {
                try {
                    JSONObject mainObject = new JSONObject(response);
                    JSONArray table = new JSONArray();
                    // Without a Table key nothing is bound and no message or dialog appears.
                    if (mainObject.has("Table")) {
                        table = mainObject.getJSONArray("Table");
                        // Starts a new list for each parsed reply, so rows from an earlier load
                        // are not kept.
                        features = new ArrayList();
                        if (table.length() > 0) {
                            // Only each row's Features string is kept, in row order; rows with
                            // Features "A" and "B" give the list ["A", "B"]. A row without that
                            // key throws into the catch.
                            for (int i = 0; i < table.length(); i++) {
                                BenefitItem item = new BenefitItem();
                                JSONObject feat = table.getJSONObject(i);
                                feature = feat.getString("Features");
                                features.add(feature);
                            }
                            // Binds the collected strings with a vertical linear layout and
                            // default item animations.
                            ProductDetailsAdapter adapter = new ProductDetailsAdapter(getActivity(), features);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapter);
                        } else {
                            // An empty Table array is treated as no features, not as a failed
                            // load.
                            notAvailableText.setText(getActivity().getResources().getString(R.string.features_not_available));
                            notAvailableText.setVisibility(View.VISIBLE);
                        }


                    }
                } catch (Exception e) {
                    // Bad JSON, wrong types and missing keys all lead to the same generic dialog.
                    e.printStackTrace();
                    showLoadFailedDialog();
                } finally {
                    // Runs after parsing, whether it succeeded or threw, so the spinner is hidden
                    // even when the error dialog appears.
                    if (progressBar.isShown()) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            } else {
                showLoadFailedDialog();
            }

        }
    }


}
