/*
 * Runs a multiple-choice quiz screen. It loads a quiz's questions from a Retrofit API, using the
 * quiz id from the launching intent and the session token. It shows one question at a time with
 * its options and records one chosen option per question. After a confirmation dialog it posts the
 * answers. A 200 reply swaps in a success panel, from which the user can fetch a review of the
 * answers. The review is grouped by question and paged through the same question views and
 * Prev/Next buttons. Both phases share questionIndex and the first/last/review flags: the show
 * methods set the flags, and the button listeners read them to decide whether to move and which
 * renderer to call.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelQuizAnswersDetails;
import com.zennenor.compasslearningacademy.model.ModelQuizAnswersMaster;
import com.zennenor.compasslearningacademy.model.ModelQuizMaster;
import com.zennenor.compasslearningacademy.model.ModelQuizOptionsMaster;
import com.zennenor.compasslearningacademy.model.ModelReviewQuizAnswers;
import com.zennenor.compasslearningacademy.service.APIInterface;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialQuizQuestionsActivity extends ActivityBase {
	private int quizId;
	/**
	 * Stays null until the question-list call returns a non-empty list, which is why the Next
	 * listener checks it before moving.
	 */
	private List quizQuestions;
	/**
	 * Zero-based position of the question on screen; in review mode it indexes reviewQuestionIds
	 * instead of quizQuestions.
	 */
	private int questionIndex = 0;
	/**
	 * Both flags are set only by updateNavigationButtons and updateReviewNavigation, and they gate
	 * Prev and Next clicks so the index stays inside the list being shown.
	 */
	private boolean atFirstQuestion = false;
	private boolean atLastQuestion = false;
	/**
	 * Becomes true when the first review question is shown and is never reset, so from then on
	 * Prev and Next render review questions.
	 */
	private boolean reviewMode = false;
	private APIInterface apiService;
	private String authToken;
	/**
	 * Question id to chosen option id; submitQuiz reads it, so a question with no entry gets a
	 * null option id in the payload.
	 */
	private HashMap selectedOptions = new HashMap();
	/**
	 * Question id to true once any option of that question is clicked; submitQuiz compares its
	 * size with the question count, so clicking twice on one question still counts once.
	 */
	private HashMap answeredQuestions = new HashMap();
	/**
	 * Flat review rows from the server, one row per option, which the grouping loop splits by
	 * question id.
	 */
	private List reviewAnswers;
	/**
	 * Question id to the list of its review rows, in server order.
	 */
	HashMap reviewGroups = new HashMap();
	/**
	 * Display position (0, 1, 2...) to question id, in order of first appearance, so questionIndex
	 * can be turned into a key of reviewGroups.
	 */
	HashMap reviewQuestionIds = new HashMap();

	@BindView(R.id.Button_Next)
	AppCompatImageView mButtonNext;

	@BindView(R.id.Button_Prev)
	AppCompatImageView mButtonPrev;

	@BindView(R.id.Button_Submit)
	AppCompatButton mButtonSubmit;

	@BindView(R.id.progressBar)
	ProgressBar mProgressBar;

	@BindView(R.id.QuestionNumber)
	AppCompatTextView mQuestionNumber;

	@BindView(R.id.QuestionText)
	AppCompatTextView mQuestionText;

	@BindView(R.id.ListOptions)
	ListView mListOptions;

	@BindView(R.id.layoutQuizOptions)
	RelativeLayout layoutQuizOptions;

	@BindView(R.id.layoutBottomButtons)
	LinearLayout layoutBottomButtons;

	@BindView(R.id.layoutQuizQuestions)
	RelativeLayout layoutQuizQuestions;

	@BindView(R.id.layoutQuizSuccess)
	RelativeLayout layoutQuizSuccess;

	@BindView(R.id.Button_ReviewQuiz)
	AppCompatButton mButtonReviewQuiz;

	@BindView(R.id.Button_CloseReview)
	AppCompatButton mButtonCloseReview;

	@BindView(R.id.Button_BackToQuiz)
	AppCompatButton mButtonBackToQuiz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social_quiz_questions);
		ButterKnife.bind(this);

		// FLAG_SECURE keeps the window content out of screenshots and non-secure displays when the
		// app config asks for it.
		if (AppConfig.screenCaptureBlocked) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);
		}

		// One service instance is reused by the question, submit and review calls.
		apiService = ApiClient.plainRetrofit().create(APIInterface.class);

		// If extras or the session are missing, the exception is printed and the screen closes,
		// since nothing can load without a quiz id and token.
		try {
			Bundle bundle = getIntent().getExtras();
			quizId = bundle.getInt("QuizId");
			// The header value is the token type, a space, then the access token, and it is passed
			// to every API call on this screen.
			authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
			return;
		}

		// Without a connection no request is made, and the dialog's OK button closes the screen.
		if (NetworkUtils.isOnline(SocialQuizQuestionsActivity.this)) {
			loadQuestions(quizId);
		} else {
			showNoConnectionDialog();
		}

		mButtonNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The null check covers taps before the questions arrive; atLastQuestion was set
				// by the last render, so the index never passes the end.
				if (quizQuestions != null && !atLastQuestion) {
					questionIndex++;
					if (!reviewMode)
						showQuestion();
					else
						showReviewQuestion();
				}
			}
		});

		mButtonPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The index check is a second guard beside the flag, so the index cannot go below
				// zero.
				if (!atFirstQuestion && questionIndex > 0) {
					questionIndex--;
					if (!reviewMode)
						showQuestion();
					else
						showReviewQuestion();
				}
			}
		});

		mButtonSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submitQuiz();
			}
		});

		mButtonReviewQuiz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Review always restarts from the first grouped question.
				questionIndex = 0;
				loadReviewAnswers(quizId);
			}
		});

		mButtonBackToQuiz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		mButtonCloseReview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void showQuestion() {
		// The counter shows a one-based position over the total, e.g. index 2 of 5 questions gives
		// "3/5".
		ModelQuizMaster quizQuestion = (ModelQuizMaster) quizQuestions.get(questionIndex);

		List<ModelQuizOptionsMaster> options = quizQuestion.getQuizOptionsMasterList();

		String questionNumber = String.valueOf(questionIndex + 1);
		mQuestionNumber.setText(questionNumber);
		mQuestionNumber.append("/");
		mQuestionNumber.append(String.valueOf(quizQuestions.size()));

		mQuestionText.setText(quizQuestion.getQuestion());

		// A new adapter is built for each question; the selected state lives on the option
		// objects, so going back to a question shows the earlier choice as checked.
		QuizOptionsAdapter mAdapter = new QuizOptionsAdapter(quizQuestion.getId(), options);
		mListOptions.setAdapter(mAdapter);

		mListOptions.setVisibility(View.VISIBLE);
		// Must run after questionIndex changes, since it sets the flags the Prev/Next listeners
		// read and shows Submit only on the last question.
		updateNavigationButtons();
	}

	/**
	 * Cancelable dialog whose OK only dismisses it, so the user stays on the current question to
	 * finish answering.
	 */
	private void showUnansweredDialog() {
		final ModelAlertDialog model = new ModelAlertDialog();
		model.setSuccess(false);
		model.setInfo(false);
		model.setAlertTitle("");
		model.setAlertMsg(getResources().getString(R.string.answer_aii_question));
		model.setPositiveEnabled(true);
		model.setNegativeEnabled(false);
		model.setNeutralEnabled(false);
		model.setTextPositiveBtn(getResources().getString(R.string.ok));
		final CustomAlertDialog alert = new CustomAlertDialog(this, model);
		alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alert.setCancelable(true);
		alert.setCanceledOnTouchOutside(true);
		alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
			@Override
			public void onPositiveClick() {
				alert.dismiss();
			}
		});
		alert.show();
	}

	/**
	 * Not cancelable, so the only way out is OK, which also closes the screen, since there is
	 * nothing to show offline.
	 */
	private void showNoConnectionDialog() {
		final ModelAlertDialog model = new ModelAlertDialog();
		model.setSuccess(false);
		model.setInfo(false);
		model.setAlertTitle(getResources().getString(R.string.noConnection));
		model.setAlertMsg(getResources().getString(R.string.noInternet));
		model.setPositiveEnabled(true);
		model.setNegativeEnabled(false);
		model.setNeutralEnabled(false);
		model.setTextPositiveBtn(getResources().getString(R.string.ok));
		final CustomAlertDialog alert = new CustomAlertDialog(this, model);
		alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alert.setCancelable(false);
		alert.setCanceledOnTouchOutside(false);
		alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
			@Override
			public void onPositiveClick() {
				alert.dismiss();
				finish();
			}
		});
		alert.show();
	}

	/**
	 * OK closes the screen; Cancel only dismisses the dialog and leaves an empty question screen.
	 */
	private void showNoQuestionsDialog() {
		final ModelAlertDialog model = new ModelAlertDialog();
		model.setSuccess(true);
		model.setInfo(true);
		model.setAlertTitle("");
		model.setAlertMsg(getResources().getString(R.string.noQuestionsSurvey));
		model.setPositiveEnabled(true);
		model.setNegativeEnabled(true);
		model.setNeutralEnabled(false);
		model.setTextPositiveBtn(getResources().getString(R.string.ok));
		model.setTextNegativeBtn(getResources().getString(R.string.cancel));
		final CustomAlertDialog alert = new CustomAlertDialog(this, model);
		alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alert.setCancelable(true);
		alert.setCanceledOnTouchOutside(true);
		alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
			@Override
			public void onPositiveClick() {
				alert.dismiss();
				finish();
			}
		});
		alert.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
			@Override
			public void onNegativeClick() {
				alert.dismiss();
			}
		});
		alert.show();
	}

	@SuppressWarnings("unchecked")
	private void submitQuiz() {
		mProgressBar.setVisibility(View.VISIBLE);
		ModelQuizAnswersMaster submittedResponses = new ModelQuizAnswersMaster();
		List submittedQuizAnswers = new ArrayList();
		for (int i = 0; i < quizQuestions.size(); i++) {
			ModelQuizMaster question = (ModelQuizMaster) quizQuestions.get(i);
			ModelQuizAnswersDetails answer = new ModelQuizAnswersDetails();
			// The master fields are set again on each pass; the quiz id ends as that of the last
			// question, and the same growing list is attached each time.
			submittedResponses.setId(0);
			submittedResponses.setUserId(0);
			submittedResponses.setQuizId(question.getQuizId());
			answer.setQuizQuestionId(question.getId());
			// The map value is cast to Integer, so a question without a chosen option contributes
			// null here.
			answer.setQuizOptionId((Integer) selectedOptions.get(question.getId()));
			submittedQuizAnswers.add(answer);
			submittedResponses.setQuizAnswersDetailsList(submittedQuizAnswers);
		}
		// E.g. 5 questions with 4 answered gives size 4 < 5, so the spinner is hidden and the
		// unanswered dialog shows instead of the confirmation.
		if (answeredQuestions == null || answeredQuestions.size() < quizQuestions.size()) {
			mProgressBar.setVisibility(View.GONE);
			showUnansweredDialog();
		} else {
			showSubmitDialog(submittedResponses);
		}
	}

	/**
	 * Not cancelable, so the user must pick Yes, which starts the POST, or No, which keeps all
	 * answers for later changes.
	 */
	private void showSubmitDialog(final ModelQuizAnswersMaster submittedResponses) {
		mProgressBar.setVisibility(View.GONE);
		final ModelAlertDialog model = new ModelAlertDialog();
		model.setSuccess(false);
		model.setInfo(false);
		model.setAlertTitle(getResources().getString(R.string.submit));
		model.setAlertMsg(getResources().getString(R.string.quizSubmitConfirmation));
		model.setPositiveEnabled(true);
		model.setNegativeEnabled(true);
		model.setNeutralEnabled(false);
		model.setTextPositiveBtn(getResources().getString(R.string.yes));
		model.setTextNegativeBtn(getResources().getString(R.string.no));
		final CustomAlertDialog alert = new CustomAlertDialog(this, model);
		alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alert.setCancelable(false);
		alert.setCanceledOnTouchOutside(false);
		alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
			@Override
			public void onPositiveClick() {
				submitAnswers(submittedResponses);
				alert.dismiss();
			}
		});
		alert.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
			@Override
			public void onNegativeClick() {
				alert.dismiss();
			}
		});
		alert.show();
	}

	/**
	 * The spinner is hidden on both outcomes; a response shows the first question, since
	 * questionIndex is still 0.
	 */
	private void loadQuestions(int quizId) {
		Call call = apiService.getQuizQuestionsList(authToken, quizId);

		call.enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) {
				try {
					mProgressBar.setVisibility(View.GONE);
					// Retrofit gives a null body for non-success replies, and then nothing is
					// rendered and no message is shown.
					if (response.body() != null) {
						// An empty list brings up the no-questions dialog and quizQuestions stays
						// null, so Next does nothing.
						if (((List) response.body()).size() == 0) {
							showNoQuestionsDialog();
						} else {
							quizQuestions = (List) response.body();
							showQuestion();
						}
					}

				} catch (Exception exception) {
					// Rendering errors are only logged; the screen stays as it was.
					AppLogger.log("SocialQuizQuestionsActivity", "Exception--> " + exception.toString());
				}
			}

			@Override
			public void onFailure(Call call, Throwable t) {
				// A transport failure is only logged, leaving the screen without a question.
				mProgressBar.setVisibility(View.GONE);
				AppLogger.log("SocialQuizQuestionsActivity", "Failure--> " + t.toString());
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void loadReviewAnswers(int quizId) {
		// The spinner stays up until a response or failure arrives.
		mProgressBar.setVisibility(View.VISIBLE);
		Call call = apiService.getQuizReviewAnswers(authToken, quizId);

		call.enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) {
				try {
					mProgressBar.setVisibility(View.GONE);
					if (response.body() != null) {
						if (((List) response.body()).size() > 0) {
							reviewAnswers = (List) response.body();
							List groupedAnswers = null;

							// Group the answers by question, remembering the order in which questions appear
							int key = 0;
							// This needs the rows of one question to be next to each other,
							// because the else branch appends to the most recently created list.
							// E.g. ids [7,7,9,9,9] give reviewQuestionIds {0:7, 1:9} and
							// reviewGroups {7:[r0,r1], 9:[r2,r3,r4]}. Putting the same list again
							// for a known id changes nothing.
							for (int i = 0; i < reviewAnswers.size(); i++) {
								int questionId = ((ModelReviewQuizAnswers) reviewAnswers.get(i)).getQuizQuestionID();
								if (!reviewGroups.containsKey(questionId)) {
									reviewQuestionIds.put(key++, questionId);
									groupedAnswers = new ArrayList();
									groupedAnswers.add(reviewAnswers.get(i));
								} else
									groupedAnswers.add(reviewAnswers.get(i));
								reviewGroups.put(questionId, groupedAnswers);
							}
							// Renders the group at questionIndex, which the Review button reset to
							// 0.
							showReviewQuestion();
						} else {
							//Something went wrong
							Toast.makeText(SocialQuizQuestionsActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
						}
					}

				} catch (Exception exception) {
					// Any error while grouping or rendering is logged, and the spinner is hidden
					// in case the error came before that step.
					mProgressBar.setVisibility(View.GONE);
					AppLogger.log("SocialQuizQuestionsActivity", "Exception--> " + exception.toString());
				}
			}

			@Override
			public void onFailure(Call call, Throwable t) {
				mProgressBar.setVisibility(View.GONE);
				AppLogger.log("SocialQuizQuestionsActivity", "Failure--> " + t.toString());
			}
		});
	}

	private void submitAnswers(ModelQuizAnswersMaster submittedResponses) {
		Call call = apiService.submitQuizAnswers(authToken, submittedResponses);

		call.enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) {
				mProgressBar.setVisibility(View.GONE);
				try {
					// Only status 200 counts as success and shows the success panel; any other
					// code closes the screen and shows an error toast.
					if (response.code() == 200) {
						showQuizSuccess();
					} else {
						finish();
						Toast.makeText(SocialQuizQuestionsActivity.this, R.string.errorTitle, Toast.LENGTH_SHORT).show();
					}

				} catch (Exception exception) {
					AppLogger.log("SocialQuizQuestionsActivity", "Exception--> " + exception.toString());
				}
			}

			@Override
			public void onFailure(Call call, Throwable t) {
				// A transport failure only logs, so the user stays on the question screen and can
				// submit again.
				mProgressBar.setVisibility(View.GONE);
				AppLogger.log("SocialQuizQuestionsActivity", "Failure--> " + t.toString());
			}
		});
	}

	/**
	 * Picks the flags, Prev/Next images and Submit visibility from the position. E.g. with 5
	 * questions, index 0 is first, index 4 is last and shows Submit, and indexes 1 to 3 are
	 * middle. A single question is both first and last. The images only show state; the actual
	 * blocking comes from the flags.
	 */
	private void updateNavigationButtons() {
		if (quizQuestions.size() == 1) {
			atFirstQuestion = true;
			atLastQuestion = true;
			mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
			mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
			mButtonSubmit.setVisibility(View.VISIBLE);
		} else {
			if (questionIndex == 0) {
				atFirstQuestion = true;
				atLastQuestion = false;
				mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
				mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
				mButtonSubmit.setVisibility(View.INVISIBLE);
			} else if (questionIndex == quizQuestions.size() - 1) {
				atFirstQuestion = false;
				atLastQuestion = true;
				mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
				mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
				mButtonSubmit.setVisibility(View.VISIBLE);
			} else {
				atFirstQuestion = false;
				atLastQuestion = false;
				mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
				mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
				mButtonSubmit.setVisibility(View.INVISIBLE);
			}
		}
		// Close Review belongs only to review mode, so it is hidden while answering.
		mButtonCloseReview.setVisibility(View.GONE);
	}

	/**
	 * Lists one question's options as radio rows; a click writes the choice back into the option
	 * objects and into the activity's two answer maps.
	 */
	private class QuizOptionsAdapter extends BaseAdapter {
		private List options;
		private int questionId;
		private LayoutInflater inflater;

		public QuizOptionsAdapter(int questionId, List options) {
			this.options = options;
			this.questionId = questionId;
			this.inflater = (LayoutInflater) SocialQuizQuestionsActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return options.size();
		}

		@Override
		public Object getItem(int position) {
			return options.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("unchecked")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled row reuses the holder stored in its tag, so views are looked up only when
			// a row is inflated.
			OptionViewHolder holder = new OptionViewHolder();

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_options, parent, false);

				holder.radioButton = (AppCompatRadioButton) convertView.findViewById(R.id.radioOption);

				holder.cardView = (CardView) convertView.findViewById(R.id.cardContainer);

				convertView.setTag(holder);
			} else {
				holder = (OptionViewHolder) convertView.getTag();
			}

			// The question comes from the activity's current index, which matches this adapter
			// because a new one is set each time the index changes.
			final ModelQuizMaster question = (ModelQuizMaster) quizQuestions.get(questionIndex);
			final ModelQuizOptionsMaster option = (ModelQuizOptionsMaster) options.get(position);

			holder.radioButton.setVisibility(View.VISIBLE);
			holder.radioButton.setText(option.getAnswerText());

			// The checked state is applied again on every bind, because a recycled row keeps the
			// state of the option it last showed.
			if (option.isSelected()) {
				holder.radioButton.setChecked(true);
			} else {
				holder.radioButton.setChecked(false);
			}

			holder.radioButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The clicked option becomes the only selected one, e.g. options A, B, C with
					// B clicked give A=false, B=true, C=false, and selectedOptions maps the
					// question to B's id.
					ModelQuizOptionsMaster selectedOption = (ModelQuizOptionsMaster) options.get(position);
					for (int i = 0; i < options.size(); i++) {
						ModelQuizOptionsMaster quizOption = (ModelQuizOptionsMaster) options.get(i);
						if (i == position) {
							quizOption.setSelected(true);
							answeredQuestions.put(question.getId(), true);
						} else {
							// Removing the entry for each unselected option is overwritten by the
							// put after the loop, so the map always ends with the clicked option.
							selectedOptions.remove(question.getId());
							quizOption.setSelected(false);
						}

						// Removing and re-adding at the same index keeps the list's order and
						// size.
						options.remove(i);
						options.add(i, quizOption);
					}
					selectedOptions.put(question.getId(), selectedOption.getId());
					// Redraws all rows so the radio buttons of the other options show as
					// unchecked.
					notifyDataSetChanged();
				}
			});
			return convertView;
		}

		private class OptionViewHolder {
			private AppCompatRadioButton radioButton;
			private CardView cardView;
		}
	}

	/**
	 * Used by review to bring back the question panels that showQuizSuccess hid, and hides the
	 * Review button.
	 */
	private void showQuizLayout() {
		layoutQuizQuestions.setVisibility(View.VISIBLE);
		layoutQuizOptions.setVisibility(View.VISIBLE);
		layoutBottomButtons.setVisibility(View.VISIBLE);
		layoutQuizSuccess.setVisibility(View.GONE);
		mButtonReviewQuiz.setVisibility(View.GONE);
	}

	/**
	 * Shown only after a 200 submit reply; hides the question panels and offers the Review button.
	 */
	private void showQuizSuccess() {
		layoutQuizQuestions.setVisibility(View.GONE);
		layoutQuizOptions.setVisibility(View.GONE);
		layoutBottomButtons.setVisibility(View.GONE);
		layoutQuizSuccess.setVisibility(View.VISIBLE);
		mButtonReviewQuiz.setVisibility(View.VISIBLE);
	}

	@SuppressWarnings("unchecked")
	private void showReviewQuestion() {
		// Looks up questionIndex in reviewQuestionIds, then that question's group; the first row
		// carries the question text and id shared by the whole group.
		ModelReviewQuizAnswers answer = ((ModelReviewQuizAnswers) ((List) reviewGroups.get(
				reviewQuestionIds.get(questionIndex))).get(0));

		// The total is the number of grouped questions, not the number of review rows.
		mQuestionNumber.setText((questionIndex + 1) + "/" + reviewGroups.size());
		mQuestionText.setText(answer.getQuizQuestionText());

		ReviewAnswersAdapter mAdapter = new ReviewAnswersAdapter(answer.getQuizQuestionID());
		mListOptions.setAdapter(mAdapter);

		// Layout and navigation are updated after the adapter is set, so the question panels
		// reappear with the new rows already bound.
		showQuizLayout();
		updateReviewNavigation();
	}

	/**
	 * Works like updateNavigationButtons but counts grouped review questions. It shows Close
	 * Review on the last question and sets reviewMode so Prev/Next route here. It also hides
	 * Submit so answers cannot be sent again.
	 */
	private void updateReviewNavigation() {
		if (reviewGroups.size() == 1) {
			atFirstQuestion = true;
			atLastQuestion = true;
			reviewMode = true;
			mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
			mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
			mButtonCloseReview.setVisibility(View.VISIBLE);
		} else {
			if (questionIndex == 0) {
				atFirstQuestion = true;
				atLastQuestion = false;
				reviewMode = true;
				mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
				mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
				mButtonCloseReview.setVisibility(View.INVISIBLE);
			} else if (questionIndex == reviewGroups.size() - 1) {
				atFirstQuestion = false;
				atLastQuestion = true;
				reviewMode = true;
				mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
				mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
				mButtonCloseReview.setVisibility(View.VISIBLE);
			} else {
				atFirstQuestion = false;
				atLastQuestion = false;
				reviewMode = true;
				mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
				mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
				mButtonCloseReview.setVisibility(View.INVISIBLE);
			}
		}
		mButtonSubmit.setVisibility(View.GONE);
	}

	/**
	 * Shows every review row of one question, marking the correct option and a wrongly chosen one.
	 */
	private class ReviewAnswersAdapter extends BaseAdapter {
		private List answers;
		private LayoutInflater inflater;

		public ReviewAnswersAdapter(int questionId) {
			this.answers = ((List) reviewGroups.get(questionId));
			this.inflater = (LayoutInflater) SocialQuizQuestionsActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return answers.size();
		}

		@Override
		public Object getItem(int position) {
			return answers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ReviewViewHolder holder = new ReviewViewHolder();

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_option_review_adapter, parent, false);

				holder.optionText = (AppCompatTextView) convertView.findViewById(R.id.option);
				holder.checkImage = (AppCompatImageView) convertView.findViewById(R.id.checkImage);
				holder.cardView = (CardView) convertView.findViewById(R.id.cardContainer);
				// The card's own colour is kept when the row is inflated, so a recycled row that
				// was green or red can be reset for a plain option.
				holder.defaultCardColor = holder.cardView.getCardBackgroundColor();

				convertView.setTag(holder);
			} else {
				holder = (ReviewViewHolder) convertView.getTag();
			}

			ModelReviewQuizAnswers option = (ModelReviewQuizAnswers) answers.get(position);

			holder.optionText.setText(option.getQuizOptionText());
			// A correct option is green with the success icon whether chosen or not. A wrong
			// option whose selected flag is "Yes" (any case) is red with the failure icon. Any
			// other option gets the default colour and the icon is hidden while keeping its space.
			if (option.getCorrectAnswer()) {
				holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.review_green));
				holder.checkImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_success));
				holder.checkImage.setVisibility(View.VISIBLE);
			} else if (option.getSelectedAnswer().equalsIgnoreCase("Yes")) {
				holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.review_red));
				holder.checkImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_failure));
				holder.checkImage.setVisibility(View.VISIBLE);
			} else {
				holder.cardView.setCardBackgroundColor(holder.defaultCardColor);
				holder.checkImage.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		/**
		 * Holds the looked-up views and the saved default colour for one recycled row.
		 */
		private class ReviewViewHolder {
			private AppCompatTextView optionText;
			private AppCompatImageView checkImage;
			private CardView cardView;
			private ColorStateList defaultCardColor;
		}
	}
}
