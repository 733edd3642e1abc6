/*
 * Shows one opinion poll, passed in through the fragment arguments, and either lets the user vote
 * on it or shows its vote totals as a pie chart. onCreateView reads the poll and a completed flag.
 * When online, it takes the results path (loadPollTotals, then showResults) for a completed poll,
 * and the voting path (resetViews, then showOptions) otherwise. The radio group listener stores
 * the chosen option number in selectedOption. After a confirm dialog, the submit button passes it
 * to submitPoll, whose successful response calls loadPollTotals so the screen switches to results.
 * Both network calls use the Retrofit service and auth header built in onCreateView, so they must
 * run after it.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelOpinionPoll;
import com.zennenor.compasslearningacademy.model.ModelOpinionPollSubmit;
import com.zennenor.compasslearningacademy.model.ModelPollSubmitResponse;
import com.zennenor.compasslearningacademy.model.ModelPollTotal;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.UserSession;
import app.util.AppLogger;
import app.util.Settings2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentOpinionPoll extends Fragment {
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.pieChart)
    PieChart mPieChart;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radioOption1)
    AppCompatRadioButton mRadioOption1;
    @BindView(R.id.radioOption2)
    AppCompatRadioButton mRadioOption2;
    @BindView(R.id.radioOption3)
    AppCompatRadioButton mRadioOption3;
    @BindView(R.id.radioOption4)
    AppCompatRadioButton mRadioOption4;
    @BindView(R.id.radioOption5)
    AppCompatRadioButton mRadioOption5;
    @BindView(R.id.noPolls)
    AppCompatTextView mNoPolls;
    @BindView(R.id.questionLabel)
    AppCompatTextView mQuestionLabel;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.viewOption1)
    View viewOption1;
    @BindView(R.id.optionText1)
    AppCompatTextView optionText1;
    @BindView(R.id.viewOption2)
    View viewOption2;
    @BindView(R.id.optionText2)
    AppCompatTextView optionText2;
    @BindView(R.id.viewOption3)
    View viewOption3;
    @BindView(R.id.optionText3)
    AppCompatTextView optionText3;
    @BindView(R.id.viewOption4)
    View viewOption4;
    @BindView(R.id.optionText4)
    AppCompatTextView optionText4;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.viewOption5)
    View viewOption5;
    @BindView(R.id.optionText5)
    AppCompatTextView optionText5;

    /**
     * Retrofit service shared by the totals request and the submit request.
     */
    private APIInterface apiService;
    /**
     * Token type and access token joined by a single space, sent as the header of both requests.
     */
    private String authHeader;
    /**
     * Poll from the arguments; its five option strings decide how many options countOptions
     * reports and which text submitPoll sends.
     */
    private ModelOpinionPoll poll;
    private int optionCount = 0;
    private List pollResults = new ArrayList<ModelPollTotal>();
    /**
     * True when the arguments mark the poll as answered; it picks the results path over the voting
     * path.
     */
    private boolean completed = false;
    /**
     * Option number 1 to 5 taken from the radio group; 0 means nothing is picked, and the submit
     * dialog then shows a toast instead of sending.
     */
    private int selectedOption = 0;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_opinion_poll, container, false);
        ButterKnife.bind(this, rootView);
        // The chart stays hidden until showResults has slices to draw.
        mPieChart.setVisibility(View.GONE);
        apiService = ApiClient.plainRetrofit().create(APIInterface.class);
        // Requires a logged-in session, since UserSession.loginResponse is read directly.
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // Both keys are read straight from getArguments(), so the fragment must be created with a
        // Bundle holding them.
        completed = getArguments().getBoolean("isCompleted");
        poll = getArguments().getParcelable("modelOpinionPoll");
        // Offline, neither path runs and only the dialog below is shown.
        if (NetworkUtils.isOnline(getActivity())) {
            // Runs before the listener below is attached, so it cannot change selectedOption,
            // which stays 0.
            mRadioGroup.clearCheck();
            if (completed) {
                // Results path: the scroll view holding the chart and option labels is shown
                // before the totals arrive.
                scrollView.setVisibility(View.VISIBLE);
                loadPollTotals();
            } else {
                // Voting path: the results area is hidden and the radio buttons are filled from
                // the poll.
                scrollView.setVisibility(View.GONE);
                resetViews();
            }
        } else {
            // One-button offline dialog; its OK button replaces the poll UI with the no-polls
            // message.
            ModelAlertDialog model = new ModelAlertDialog();
            model.setSuccess(false);
            model.setInfo(false);
            model.setAlertTitle(getResources().getString(R.string.noConnection));
            model.setAlertMsg(getResources().getString(R.string.noInternet));
            model.setPositiveEnabled(true);
            model.setNegativeEnabled(false);
            model.setNeutralEnabled(false);
            model.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), model);
            // Wraps the window to its content and clears its background, so only the dialog's own
            // layout is drawn.
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back press and outside touches are blocked, so OK is the only way out and the
            // no-polls state is always applied.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    mNoPolls.setVisibility(View.VISIBLE);
                    mQuestionLabel.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                    mRadioGroup.setVisibility(View.GONE);
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }

        // Maps each radio id to its 1-based option number. clearCheck reports -1, which matches no
        // case and leaves selectedOption unchanged.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioOption1: {
                        selectedOption = 1;
                        break;
                    }
                    case R.id.radioOption2: {
                        selectedOption = 2;
                        break;
                    }
                    case R.id.radioOption3: {
                        selectedOption = 3;
                        break;
                    }
                    case R.id.radioOption4: {
                        selectedOption = 4;
                        break;
                    }
                    case R.id.radioOption5: {
                        selectedOption = 5;
                        break;
                    }
                }
            }
        });

        // Connectivity is checked again on each tap, not only at creation.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isOnline(getActivity())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getResources().getString(R.string.submitPollAlert));
                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The option check runs only after the user confirms, so with nothing
                            // picked the confirm dialog still appears first, then the toast.
                            if (selectedOption > 0) {
                                submitPoll(selectedOption);
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.selectOneOption), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    ModelAlertDialog model = new ModelAlertDialog();
                    model.setSuccess(false);
                    model.setInfo(false);
                    model.setAlertTitle(getResources().getString(R.string.noConnection));
                    model.setAlertMsg(getResources().getString(R.string.noInternet));
                    model.setPositiveEnabled(true);
                    model.setNegativeEnabled(false);
                    model.setNeutralEnabled(false);
                    model.setTextPositiveBtn(getResources().getString(R.string.ok));
                    // Unlike the dialog at creation, this one only dismisses and leaves the poll
                    // UI in place so the user can tap submit again.
                    final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), model);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
        });

        // Tapping the question opens its full text in a cancelable dialog.
        mQuestionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(poll.getQuestion());
                builder.setCancelable(true);
                builder.show();
            }
        });
        return rootView;
    }

    /**
     * Fetches the vote totals for the poll id and hands a non-null body to showResults. The
     * progress bar replaces the submit button while the request runs. On failure, a non-cancelable
     * server-error dialog appears, and its OK button replaces the container with a dashboard
     * fragment and adds it to the back stack.
     */
    private void loadPollTotals() {
        showProgress();
        Call<List<ModelPollTotal>> call = apiService.getPollTotal(authHeader, poll.getId());
        call.enqueue(new Callback<List<ModelPollTotal>>() {
            @Override
            public void onResponse(Call<List<ModelPollTotal>> call, Response<List<ModelPollTotal>> response) {
                try {
                    // hideProgress makes the submit button visible; showResults then sets it
                    // INVISIBLE, so this call must come before showResults.
                    hideProgress();
                    // A null body, as with an error status, leaves only the progress bar hidden
                    // and fills nothing.
                    if (response.body() != null) {
                        showResults(response.body());
                    }
                } catch (Exception e) {
                    // Any exception raised while filling the views, such as the list having fewer
                    // elements than countOptions returns, is only printed, and the views stay as
                    // far as they got.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelPollTotal>> call, Throwable t) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(getResources().getString(R.string.server_error));
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Return to whichever dashboard design is active
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        // Design 2 opens FragmentDashboardDesign2; any other value opens
                        // FragmentHomePage, and the back-stack tag follows the same choice.
                        ft.replace(R.id.container, Settings2.dashboardDesign == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                        ft.addToBackStack(Settings2.dashboardDesign == 2 ? "DASHBOARD_2" : "HOME");
                        ft.commit();

                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Counts the options whose text is non-empty, testing all five separately; with options 1, 2
     * and 4 filled the result is 3. Each getter must return non-null, since length() is called on
     * it.
     */
    private int countOptions() {
        int count = 0;
        if (poll.getOption1().length() > 0) {
            count++;
        }
        if (poll.getOption2().length() > 0) {
            count++;
        }
        if (poll.getOption3().length() > 0) {
            count++;
        }
        if (poll.getOption4().length() > 0) {
            count++;
        }
        if (poll.getOption5().length() > 0) {
            count++;
        }
        return count;
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mButtonSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * The progress bar and the submit button swap places, so submit cannot be tapped while a
     * request runs.
     */
    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mButtonSubmit.setVisibility(View.GONE);
    }

    /**
     * Shows the first optionCount radio buttons and puts the same text on each button and its
     * result label. A count of 3 enters at case 3 and falls through to 2 and 1, filling options 3,
     * 2 and 1. A count of 0 or above 5 matches no case, so every button stays as resetViews hid
     * it.
     */
    private void showOptions(final int optionCount) {
        mProgressBar.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.VISIBLE);
        // Cases fall through so that every option up to the count is shown
        switch (optionCount) {
            case 5: {
                mRadioOption5.setText(poll.getOption5());
                mRadioOption5.setVisibility(View.VISIBLE);
                optionText5.setText(poll.getOption5());
            }
            case 4: {
                mRadioOption4.setText(poll.getOption4());
                mRadioOption4.setVisibility(View.VISIBLE);
                optionText4.setText(poll.getOption4());
            }
            case 3: {
                mRadioOption3.setText(poll.getOption3());
                mRadioOption3.setVisibility(View.VISIBLE);
                optionText3.setText(poll.getOption3());
            }
            case 2: {
                mRadioOption2.setText(poll.getOption2());
                mRadioOption2.setVisibility(View.VISIBLE);
                optionText2.setText(poll.getOption2());
            }
            case 1: {
                mRadioOption1.setText(poll.getOption1());
                mRadioOption1.setVisibility(View.VISIBLE);
                optionText1.setText(poll.getOption1());
            }
            default:
                break;
        }
    }

    /**
     * Switches to the results layout: the question is shown, the radio buttons are hidden, one
     * label is shown per option, and one chart slice is drawn per option that has votes. Option i
     * is read from list element i, and only count i+1 of that element is used, so the list needs
     * one element per option, in option order.
     */
    private void showResults(List pollResults) {
        scrollView.setVisibility(View.VISIBLE);
        mQuestionText.setText(poll.getQuestion());
        mRadioOption1.setVisibility(View.GONE);
        mRadioOption2.setVisibility(View.GONE);
        mRadioOption3.setVisibility(View.GONE);
        mRadioOption4.setVisibility(View.GONE);
        mRadioOption5.setVisibility(View.GONE);

        // INVISIBLE keeps the button's space in the layout, unlike the GONE used by showProgress.
        mButtonSubmit.setVisibility(View.INVISIBLE);

        // This local hides the field of the same name; the loop reads this many list elements.
        int optionCount = countOptions();

        // There is one slot per slice, indexed like the entries.
        int[] colors = new int[5];

        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < optionCount; i++) {
            ModelPollTotal pollTotal = (ModelPollTotal) pollResults.get(i);
            switch (i) {
                case 0: {
                    // An option with no votes gets no slice but still gets its label.
                    if (pollTotal.getCount1() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount1()));
                        // The color goes at the slice's index, not the option's, so colors stay
                        // paired when options are skipped: counts 4, 0 and 2 give slices [4, 2]
                        // with colors [option 1's, option 3's].
                        colors[entries.size() - 1] = Color.rgb(255, 206, 69);
                    }
                    // The label text comes from the server result and replaces any poll text
                    // showOptions put there.
                    optionText1.setText(pollTotal.getOptionText1());
                    viewOption1.setVisibility(View.VISIBLE);
                    optionText1.setVisibility(View.VISIBLE);
                    break;
                }
                case 1: {
                    if (pollTotal.getCount2() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount2()));
                        colors[entries.size() - 1] = Color.rgb(19, 158, 91);
                    }
                    optionText2.setText(pollTotal.getOptionText2());
                    viewOption2.setVisibility(View.VISIBLE);
                    optionText2.setVisibility(View.VISIBLE);
                    break;
                }
                case 2: {
                    if (pollTotal.getCount3() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount3()));
                        colors[entries.size() - 1] = Color.rgb(221, 79, 67);
                    }
                    optionText3.setText(pollTotal.getOptionText3());
                    viewOption3.setVisibility(View.VISIBLE);
                    optionText3.setVisibility(View.VISIBLE);
                    break;
                }
                case 3: {
                    if (pollTotal.getCount4() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount4()));
                        colors[entries.size() - 1] = Color.rgb(241, 242, 244);
                    }
                    optionText4.setText(pollTotal.getOptionText4());
                    viewOption4.setVisibility(View.VISIBLE);
                    optionText4.setVisibility(View.VISIBLE);
                    break;
                }
                case 4: {
                    if (pollTotal.getCount5() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount5()));
                        colors[entries.size() - 1] = Color.rgb(147, 217, 217);
                    }
                    optionText5.setText(pollTotal.getOptionText5());
                    viewOption5.setVisibility(View.VISIBLE);
                    optionText5.setVisibility(View.VISIBLE);
                    break;
                }
                default:
                    break;
            }
        }

        // An empty label string gives the data set no visible name.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        // A null description removes the chart's default description text.
        mPieChart.setDescription(null);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);

        mPieChart.setData(data);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.animateY(1000);mPieChart.setHoleColor(Color.TRANSPARENT);

        // isEmpty is true when no option had votes and entries stayed empty, so the chart is
        // hidden instead of drawing an empty pie.
        if (mPieChart.isEmpty()) {
            mPieChart.setVisibility(View.GONE);
        } else {
            mPieChart.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Puts the voting layout into a known state: it sets the question text, hides the chart and
     * all five radio buttons, labels and option views, and clears the selection. showOptions then
     * shows as many buttons as countOptions reports. Any exception, such as a null option text
     * reaching countOptions, is logged through AppLogger, and the views stay as far as they got.
     */
    private void resetViews() {
        try {
            mQuestionText.setText(poll.getQuestion());
            mRadioOption1.setVisibility(View.GONE);
            mRadioOption2.setVisibility(View.GONE);
            mRadioOption3.setVisibility(View.GONE);
            mRadioOption4.setVisibility(View.GONE);
            mRadioOption5.setVisibility(View.GONE);

            mPieChart.setVisibility(View.GONE);
            mRadioGroup.clearCheck();
            optionText1.setVisibility(View.GONE);
            optionText2.setVisibility(View.GONE);
            optionText3.setVisibility(View.GONE);
            optionText4.setVisibility(View.GONE);
            optionText5.setVisibility(View.GONE);

            viewOption1.setVisibility(View.GONE);
            viewOption2.setVisibility(View.GONE);
            viewOption3.setVisibility(View.GONE);
            viewOption4.setVisibility(View.GONE);
            viewOption5.setVisibility(View.GONE);

            showOptions(countOptions());
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * Builds the submission with the poll id in both id fields and only the chosen option's text
     * set, all others null; picking 3 sends option3 = poll.getOption3(). A number outside 1 to 5
     * matches no case and leaves the options at the object's defaults. A non-null response body
     * reloads the totals. A null body, an exception while handling the response, or a network
     * failure shows the same pollSubmitFail toast.
     */
    private void submitPoll(int selectedOption) {
        ModelOpinionPollSubmit pollSubmit = new ModelOpinionPollSubmit();
        pollSubmit.setId(poll.getId());
        pollSubmit.setPollsId(poll.getId());
        switch (selectedOption) {
            case 1: {
                pollSubmit.setOption1(poll.getOption1());
                pollSubmit.setOption2(null);
                pollSubmit.setOption3(null);
                pollSubmit.setOption4(null);
                pollSubmit.setOption5(null);
                break;
            }
            case 2: {
                pollSubmit.setOption1(null);
                pollSubmit.setOption2(poll.getOption2());
                pollSubmit.setOption3(null);
                pollSubmit.setOption4(null);
                pollSubmit.setOption5(null);
                break;
            }
            case 3: {
                pollSubmit.setOption1(null);
                pollSubmit.setOption2(null);
                pollSubmit.setOption3(poll.getOption3());
                pollSubmit.setOption4(null);
                pollSubmit.setOption5(null);
                break;
            }
            case 4: {
                pollSubmit.setOption1(null);
                pollSubmit.setOption2(null);
                pollSubmit.setOption3(null);
                pollSubmit.setOption4(poll.getOption4());
                pollSubmit.setOption5(null);
                break;
            }
            case 5: {
                pollSubmit.setOption1(null);
                pollSubmit.setOption2(null);
                pollSubmit.setOption3(null);
                pollSubmit.setOption4(null);
                pollSubmit.setOption5(poll.getOption5());
                break;
            }
        }

        Call<ModelPollSubmitResponse> call = apiService.submitPoll(authHeader, pollSubmit);
        call.enqueue(new Callback<ModelPollSubmitResponse>() {
            @Override
            public void onResponse(Call<ModelPollSubmitResponse> call, Response<ModelPollSubmitResponse> response) {
                try {
                    if (response.body() != null) {
                        // Reloading the totals is what moves the screen to the results; the
                        // completed field is left unchanged.
                        loadPollTotals();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelPollSubmitResponse> call, Throwable t) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
