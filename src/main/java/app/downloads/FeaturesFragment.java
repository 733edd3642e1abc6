/*
 * Shows a product's list of feature texts. It works like the benefits screen and uses the same
 * fragment_features layout, but it posts to ApiUrls.getAdvantagesUrl() and reads each Table row's
 * "Advantages" value. onCreateView binds the views and productId, then starts FeaturesLoadTask or,
 * when offline, shows a dialog whose OK button also finishes the activity. The task posts the id
 * on a worker thread and passes the raw body to showFeatures on the main thread, which fills
 * productList or shows the features_not_available text. A null body or a parse exception leads to
 * showFetchErrorDialog.
 */
package app.downloads;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import org.json.JSONObject;
import org.json.JSONArray;

public class FeaturesFragment extends Fragment {

    private View rootView;
    /**
     * Taken from the "productID" argument in onCreateView and sent as a JSON string by
     * fetchFeatures.
     */
    private int productId;
    RecyclerView productList;
    private ProgressBar progressBar;
    TextView notAvailableText;
    /**
     * Rebuilt on each parsed reply with one Advantages string per Table row, then cast to
     * ArrayList<String> for the adapter.
     */
    ArrayList items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_features, container, false);
        productList = (RecyclerView) rootView.findViewById(R.id.productdetailsList);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        // All views are bound before the task can start, because the task's main-thread callbacks
        // use progressBar, productList and notAvailableText.
        notAvailableText=(TextView)rootView.findViewById(R.id.notAvailable);
        // getInt returns 0 when the key is absent, so without a "productID" argument the request
        // carries "0"; a null arguments Bundle throws here.
        productId=getArguments().getInt("productID");

        // When offline, no request is made. OK on this dialog also calls finish() on getActivity(), while
        // the fetch-error dialog only dismisses.
        if (NetworkUtils.isOnline(getActivity())) {
            new FeaturesLoadTask().execute();
        } else {
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            // Wraps the dialog to its content and clears the window background, so only the custom
            // layout is visible.
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    getActivity().finish();
                }
            });
            alertDialog.show();

        }
        return rootView;
    }

    /**
     * A single-use AsyncTask: the fetch runs in doInBackground off the main thread, and the result
     * is delivered to onPostExecute on the main thread.
     */
    public class FeaturesLoadTask extends AsyncTask<Void, Void, String> {
        /**
         * After parsing, holds the Advantages string of the last row in the Table.
         */
        String lastItem;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            return fetchFeatures(params);
        }

        @Override
        protected void onPostExecute(String result) {
            // A detached fragment has no activity, and getResources would throw, so the result is
            // ignored and no dialog is shown.
            if (getActivity() == null) return;
            showFeatures(result);
        }

        /**
         * Posts {"ProductID":"<id>"} and returns the whole response body with "\n" after every
         * line, so a body of "a\nb" becomes "a\nb\n". Returns null when there is no response or
         * when ClientProtocolException or IOException is thrown.
         */
        protected String fetchFeatures(Void... voids) {
            String fetchedResult = null;
            HttpClient httpExecutor = new DefaultHttpClient();
            // A fresh client and request are built for each fetch.
            HttpPost request = new HttpPost(ApiUrls.getAdvantagesUrl());
            JSONObject jsonObject = new JSONObject();
            try {
                // The id goes in as a string value, so productId 7 yields the body
                // {"ProductID":"7"}.
                jsonObject.put("ProductID", String.valueOf(productId));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Both headers mark the JSON body and the expected JSON reply; the charset name
                // "UTF8" controls how the body is encoded.
                request.setEntity(new StringEntity(jsonObject.toString(),
                        "UTF8"));
                request.setHeader("Accept", "application/json");
                request.setHeader("Content-type", "application/json");
                HttpResponse response = httpExecutor.execute(request);

                if (response != null) {
                    // readLine removes line terminators, so each line is appended with "\n"; a
                    // read error mid-body is only printed, and the lines read so far are still
                    // returned.
                    InputStream inputStream = response.getEntity().getContent();
                    BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(inputStream));
                    StringBuilder stringBuilder = new StringBuilder();
                    String bufferedStrChunk = null;
                    try {
                        while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                            stringBuilder.append(bufferedStrChunk + "\n");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    fetchedResult = stringBuilder.toString();
                }
            } catch (ClientProtocolException exception) {
                // Either failure leaves fetchedResult null; showFeatures then shows the
                // fail_to_get_data dialog.
                AppLogger.log("response for check", exception.getMessage());
            } catch (IOException exception) {
                AppLogger.log("response for check", exception.getMessage());
            }
            return fetchedResult;
        }


        protected void showFeatures(String aResult) {
            // The spinner is hidden first so it is gone on every path: the list, the empty-state
            // text, the silent return or the error dialog.
            if (progressBar.isShown()) progressBar.setVisibility(View.GONE);
            if (aResult != null) {
                try {
                    // Expects {"Table":[{"Advantages":"..."}]}; bad JSON, a Table that is not an
                    // array, or a row missing Advantages throws into the catch below, and then the
                    // error dialog is shown.
                    JSONObject jsonObject = new JSONObject(aResult);
                    JSONArray array = new JSONArray();
                    // If the reply has no Table key, the method returns with nothing shown and no
                    // dialog.
                    if (jsonObject.has("Table")) {
                        array = jsonObject.getJSONArray("Table");
                        items = new ArrayList();
                        // An empty Table array shows the not-available text; a Table with three
                        // rows gives a three-item list.
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                lastItem = object.getString("Advantages");
                                items.add(lastItem);
                            }

                             java.util.ArrayList<String> nos = (java.util.ArrayList<String>) items;
                            // The adapter and layout manager are rebuilt on each call and replace
                            // any that productList already had.
                            ProductDetailsAdapter productDetailsAdapter = new ProductDetailsAdapter(getActivity(), nos);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            // set the layout manager the recycler view will use
                            productList.setLayoutManager(layoutManager);
                            // set animation to recycler view items
                            productList.setItemAnimator(new DefaultItemAnimator());
                            // set the adapter
                            productList.setAdapter(productDetailsAdapter);
                        } else {
                            // getActivity() is non-null here because onPostExecute returns early
                            // when it is null.
                            notAvailableText.setText(getActivity().getResources().getString(R.string.features_not_available));
                            notAvailableText.setVisibility(View.VISIBLE);
                        }
                    }
                    // A parsed reply always returns here, so the error dialog is reached only by a
                    // null result or an exception.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showFetchErrorDialog();
        }

    }

    /**
     * Has no title, only the fail_to_get_data message with a single OK button; it is called on the
     * main thread only after getActivity() was found non-null.
     */
    private void showFetchErrorDialog() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.fail_to_get_data));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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




}
