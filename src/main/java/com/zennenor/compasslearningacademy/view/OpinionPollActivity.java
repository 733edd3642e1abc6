/*
 * Shows one opinion poll passed in through the launching Intent, either as up to five selectable
 * options or, when the Intent marks it completed, as result totals in a pie chart. onCreate reads
 * the poll and the completed flag, builds the Retrofit API and auth header from the logged-in
 * session, then branches: resetViews and showOptions for an open poll, loadPollTotals and
 * showResults for a finished one. The radio-group listener records the chosen option in
 * selectedOption. The submit button's confirm dialog passes that value to submitSelection, and a
 * successful submit chains into loadPollTotals so the user then sees the results. Being offline,
 * or a failed totals request, leads to a dialog whose OK button finishes the activity.
 */
package com.zennenor.compasslearningacademy.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelOpinionPoll;
import com.zennenor.compasslearningacademy.model.ModelOpinionPollSubmit;
import com.zennenor.compasslearningacademy.model.ModelPollTotal;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.fragment.FragmentHomePage;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpinionPollActivity extends ActivityBase {
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;

    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;

    @BindView(R.id.pieChart)
    PieChart mPieChart;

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


    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    /**
     * Stays null if the session setup in onCreate throws, because the exception there is only
     * printed.
     */
    private APIInterface apiInterface;
    /**
     * Built as "<token_type> <access_token>" from the login response, e.g. "Bearer abc123", and
     * sent with every poll request.
     */
    private String authHeader;
    /**
     * Read from the "modelOpinionPoll" Parcelable extra; every view method reads the question and
     * option texts from it.
     */
    private ModelOpinionPoll opinionPoll;
    private int optionCount = 0;
    private List lastPollTotal = new ArrayList();
    /**
     * True when the Intent's "isCompleted" extra is set; the screen then skips voting and goes
     * straight to the results.
     */
    private boolean completed = false;
    /**
     * A 1-based option number from the radio listener; 0 means nothing is chosen yet, and the
     * confirm dialog refuses to submit in that case.
     */
    private int selectedOption = 0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_poll);
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and screen recording of this window when the app config
        // asks for it.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Lets a long question scroll inside its text view instead of being cut off.
        mQuestionText.setMovementMethod(new ScrollingMovementMethod());
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the catch logs the error rather than letting the
        // activity crash.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // Any failure here, e.g. no login response in the session, is only printed, which leaves
        // apiInterface null.
        try {
            String auth_type = UserSession.loginResponse.getToken_type();
            String auth_token = UserSession.loginResponse.getAccess_token();
            authHeader = auth_type + " " + auth_token;
            apiInterface = ApiClient.customGsonRetrofit().create(APIInterface.class);
        }catch (Exception e){

            e.printStackTrace();
        }
        // The chart stays hidden until showResults knows whether there is any data to draw.
        mPieChart.setVisibility(View.GONE);
        completed = getIntent().getBooleanExtra("isCompleted", false);
        opinionPoll = getIntent().getExtras().getParcelable("modelOpinionPoll");
        if (NetworkUtils.isOnline(OpinionPollActivity.this)) {
            // The listener is attached further down, so clearing here does not change
            // selectedOption.
            mRadioGroup.clearCheck();
            if (completed) {
                scrollView.setVisibility(View.VISIBLE);
                loadPollTotals();
            }else{
                // The scroll view stays hidden while voting; showResults makes it visible again.
                scrollView.setVisibility(View.GONE);
                resetViews();
            }
        } else {
            showNoConnectionDialog();
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Maps the checked button id to its option number. clearCheck reports -1, which
                // falls to default and leaves the previous value in place.
                switch (checkedId) {
                    case R.id.radioOption1:
                        selectedOption = 1;
                        break;
                    case R.id.radioOption2:
                        selectedOption = 2;
                        break;
                    case R.id.radioOption3:
                        selectedOption = 3;
                        break;
                    case R.id.radioOption4:
                        selectedOption = 4;
                        break;
                    case R.id.radioOption5:
                        selectedOption = 5;
                        break;
                    default:
                        break;
                }
            }
        });
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked again on every tap, not only at start-up.
                if (NetworkUtils.isOnline(OpinionPollActivity.this)) {
                    showSubmitConfirmDialog();
                } else {
                    showNoConnectionDialog();
                }
            }
        });

        mQuestionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the question shows its full text in a plain cancelable dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(OpinionPollActivity.this);
                builder.setMessage(opinionPoll.getQuestion());
                builder.setCancelable(true);
                builder.show();
            }
        });
    }

    private void loadPollTotals() {
        // Hides the submit button while the request runs; hideLoading brings it back, and
        // showResults then makes it invisible.
        showLoading();
        Call call = apiInterface.getPollTotal(authHeader, opinionPoll.getId());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    hideLoading();
                    // Retrofit gives a null body for error responses, so the screen stays without
                    // results and shows no message.
                    if (response.body() != null) {
                        showResults((List) response.body());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Called for transport failures such as a timeout; the dialog's OK button leaves
                // the screen.
                showServerErrorDialog();
            }
        });
    }

    /**
     * Checks all five options and counts those with non-empty text. For example, "Yes", "No", "",
     * "", "" gives 2. The result decides how many radio buttons and result rows are shown.
     */
    private int countOptions() {
        int pollCount = 0;
        String option1 = opinionPoll.getOption1();
        String option2 = opinionPoll.getOption2();
        String option3 = opinionPoll.getOption3();
        String option4 = opinionPoll.getOption4();
        String option5 = opinionPoll.getOption5();

        if (option1.length() > 0)
            pollCount = pollCount + 1;

        if (option2.length() > 0)
            pollCount = pollCount + 1;

        if (option3.length() > 0)
            pollCount = pollCount + 1;

        if (option4.length() > 0)
            pollCount = pollCount + 1;

        if (option5.length() > 0)
            pollCount = pollCount + 1;

        return pollCount;
    }

    /**
     * Reverses showLoading once a request has answered.
     */
    private void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        mButtonSubmit.setVisibility(View.VISIBLE);

    }

    private void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mButtonSubmit.setVisibility(View.GONE);
    }

    /**
     * A count outside 1–5 hits default, so no option is filled in, although the group is still
     * made visible.
     */
    private void showOptions(int count) {
        mProgressBar.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.VISIBLE);
        // falls through so that every option up to the given count is shown
        switch (count) {
            case 5:
                mRadioOption5.setText(opinionPoll.getOption5());
                mRadioOption5.setVisibility(View.VISIBLE);
                optionText5.setText(opinionPoll.getOption5());
            case 4:
                mRadioOption4.setText(opinionPoll.getOption4());
                mRadioOption4.setVisibility(View.VISIBLE);
                optionText4.setText(opinionPoll.getOption4());
            case 3:
                mRadioOption3.setText(opinionPoll.getOption3());
                mRadioOption3.setVisibility(View.VISIBLE);
                optionText3.setText(opinionPoll.getOption3());
            case 2:
                mRadioOption2.setText(opinionPoll.getOption2());
                mRadioOption2.setVisibility(View.VISIBLE);
                optionText2.setText(opinionPoll.getOption2());
            case 1:
                mRadioOption1.setText(opinionPoll.getOption1());
                mRadioOption1.setVisibility(View.VISIBLE);
                optionText1.setText(opinionPoll.getOption1());
            default:
                break;
        }
    }

    /**
     * Element j of the response supplies the count and label for option j+1. A slice and its
     * colour are added only when that count is above zero, which keeps the colour list in step
     * with the entry list. For example, counts 3, 0 and 5 give entries [3, 5] with the colours of
     * options 1 and 3. Each option's label row is shown whatever its count.
     */
    private void showResults(List model) {
        scrollView.setVisibility(View.VISIBLE);
        mQuestionText.setText(opinionPoll.getQuestion());
        mRadioOption1.setVisibility(View.GONE);
        mRadioOption2.setVisibility(View.GONE);
        mRadioOption3.setVisibility(View.GONE);
        mRadioOption4.setVisibility(View.GONE);
        mRadioOption5.setVisibility(View.GONE);
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        mButtonSubmit.setVisibility(View.INVISIBLE);
        int pollCount = countOptions();
        List<Integer> color = new ArrayList<>();
        List<PieEntry> entries = new ArrayList<>();
        for (int j = 0; j < pollCount; j++) {
            ModelPollTotal pollTotal = (ModelPollTotal) model.get(j);
            switch (j) {
                case 0:
                    if (pollTotal.getCount1() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount1()));
                        color.add(Color.rgb(255, 161, 181));
                    }
                    optionText1.setText(pollTotal.getOptionText1());
                    viewOption1.setVisibility(View.VISIBLE);
                    optionText1.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    if (pollTotal.getCount2() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount2()));
                        color.add(Color.rgb(134, 199, 243));
                    }
                    optionText2.setText(pollTotal.getOptionText2());
                    viewOption2.setVisibility(View.VISIBLE);
                    optionText2.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    if (pollTotal.getCount3() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount3()));
                        color.add(Color.rgb(255, 226, 15));
                    }
                    optionText3.setText(pollTotal.getOptionText3());
                    viewOption3.setVisibility(View.VISIBLE);
                    optionText3.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    if (pollTotal.getCount4() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount4()));
                        color.add(Color.rgb(241, 242, 244));
                    }
                    optionText4.setText(pollTotal.getOptionText4());
                    viewOption4.setVisibility(View.VISIBLE);
                    optionText4.setVisibility(View.VISIBLE);
                    break;

                case 4:
                    if (pollTotal.getCount5() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount5()));
                        color.add(Color.rgb(147, 217, 217));
                    }
                    optionText5.setText(pollTotal.getOptionText5());
                    viewOption5.setVisibility(View.VISIBLE);
                    optionText5.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
        PieDataSet set = new PieDataSet(entries, "");
        PieData data = new PieData(set);
        // Colours are applied in list order, so colour i belongs to entry i.
        set.setColors(color);
        // Passing null removes the chart's description label.
        mPieChart.setDescription(null);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);

        mPieChart.getLegend().setEnabled(false);
        // Runs a one-second vertical animation on the slices.
        mPieChart.animateY(1000);

        mPieChart.setHoleColor(Color.TRANSPARENT);
        // With no entries, e.g. when every count is zero, the chart is hidden instead of drawn
        // empty.
        if (mPieChart.isEmpty())
            mPieChart.setVisibility(View.GONE);
        else
            mPieChart.setVisibility(View.VISIBLE);

    }

    /**
     * Hides every option, result row and the chart, then shows only as many radio options as
     * countOptions finds. Any exception is logged, which leaves the views hidden.
     */
    private void resetViews() {
        try {
            mQuestionText.setText(opinionPoll.getQuestion());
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
            int pollCount = countOptions();
            showOptions(pollCount);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * OK finishes the activity. Back or a tap outside only closes the dialog and leaves the
     * activity open.
     */
    private void showNoConnectionDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                customAlertDialog.dismiss();
                OpinionPollActivity.this.finish();
            }
        });
        customAlertDialog.show();
    }

    /**
     * OK commits a FragmentHomePage into R.id.container, then finishes this activity.
     */
    private void showServerErrorDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, new FragmentHomePage());
                fragmentTransaction.addToBackStack("HOME");
                fragmentTransaction.commit();
                customAlertDialog.dismiss();
                OpinionPollActivity.this.finish();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Yes submits only when an option has been chosen and otherwise shows a toast. No just closes
     * the dialog.
     */
    private void showSubmitConfirmDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.submit));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.submitPollAlert));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                customAlertDialog.dismiss();
                // selectedOption is 0 until the user checks a radio button.
                if (selectedOption > 0)
                    submitSelection(selectedOption);
                else
                    Toast.makeText(OpinionPollActivity.this,getResources().getString(R.string.selectOneOption),Toast.LENGTH_SHORT).show();
            }
        });
        customAlertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Both the id and the poll id are set to the poll's id. Only the chosen option carries its
     * text and the other four are null, e.g. choosing 3 sends option3 = its text with the rest
     * null.
     */
    private void submitSelection(int selectedOption) {
        mProgressBar.setVisibility(View.VISIBLE);
        ModelOpinionPollSubmit submit = new ModelOpinionPollSubmit();
        submit.setId(opinionPoll.getId());
        submit.setPollsId(opinionPoll.getId());
        switch (selectedOption) {
            case 1:
                submit.setOption1(opinionPoll.getOption1());
                submit.setOption2(null);
                submit.setOption3(null);
                submit.setOption4(null);
                submit.setOption5(null);
                break;
            case 2:
                submit.setOption1(null);
                submit.setOption2(opinionPoll.getOption2());
                submit.setOption3(null);
                submit.setOption4(null);
                submit.setOption5(null);
                break;
            case 3:
                submit.setOption1(null);
                submit.setOption2(null);
                submit.setOption3(opinionPoll.getOption3());
                submit.setOption4(null);
                submit.setOption5(null);
                break;
            case 4:
                submit.setOption1(null);
                submit.setOption2(null);
                submit.setOption3(null);
                submit.setOption4(opinionPoll.getOption4());
                submit.setOption5(null);
                break;
            case 5:
                submit.setOption1(null);
                submit.setOption2(null);
                submit.setOption3(null);
                submit.setOption4(null);
                submit.setOption5(opinionPoll.getOption5());
                break;
        }
        Call call = apiInterface.submitPoll(authHeader, submit);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-null body counts as success, and the totals are reloaded so the screen
                    // switches to the results.
                    if (response.body() != null) {
                        mProgressBar.setVisibility(View.GONE);
                        loadPollTotals();
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    // Any exception while handling the reply is reported to the user as a failed
                    // submit.
                    mProgressBar.setVisibility(View.GONE);
                    ex.printStackTrace();
                    Toast.makeText(OpinionPollActivity.this,getResources().getString(R.string.pollSubmitFail),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Transport failures get the same toast as a failed submit, and the user stays on
                // the voting screen.
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(OpinionPollActivity.this,getResources().getString(R.string.pollSubmitFail),Toast.LENGTH_SHORT).show();
            }
        });
    }
}
