/*
 * Declares the backend's HTTP contract as a Retrofit service. Each abstract method pairs one
 * endpoint with annotations that set the verb, fill path placeholders, add headers and pick a body
 * encoding. Each returns an unexecuted Call, whose response the configured converter turns into
 * the declared type. Almost every method takes the Authorization value as a plain string, and that
 * value comes from the login token exchange on connect/token. The interface keeps no state of its
 * own, and several URLs are declared more than once with different request or response types, so
 * the method chosen decides how the same endpoint's data is read.
 */
package com.zennenor.compasslearningacademy.service;

import android.graphics.Bitmap;

import com.zennenor.compasslearningacademy.model.AddJobRole;
import com.zennenor.compasslearningacademy.model.CertificateResponseModel;
import com.zennenor.compasslearningacademy.model.CompetencyskillArray;
import com.zennenor.compasslearningacademy.model.CourseEnrollModule;
import com.zennenor.compasslearningacademy.model.EnrollmentRequestResponseModel;
import com.zennenor.compasslearningacademy.model.MasterTestModel;
import com.zennenor.compasslearningacademy.model.ModelAdaptiveHeader;
import com.zennenor.compasslearningacademy.model.ModelAdaptiveQuestion;
import com.zennenor.compasslearningacademy.model.ModelApplicationConfiguraion;
import com.zennenor.compasslearningacademy.model.ModelAssessmentHeader;
import com.zennenor.compasslearningacademy.model.ModelAssessmentQuestions;
import com.zennenor.compasslearningacademy.model.ModelAssessmentReview;
import com.zennenor.compasslearningacademy.model.ModelAssignSubmitResponse;
import com.zennenor.compasslearningacademy.model.ModelAssignmentDetail;
import com.zennenor.compasslearningacademy.model.ModelAssignmentResponse;
import com.zennenor.compasslearningacademy.model.ModelAttendanceCalender;
import com.zennenor.compasslearningacademy.model.ModelAuthenticateOTP;
import com.zennenor.compasslearningacademy.model.ModelBannerPaths;
import com.zennenor.compasslearningacademy.model.ModelBlobStorageStatus;
import com.zennenor.compasslearningacademy.model.ModelBookmarkingData;
import com.zennenor.compasslearningacademy.model.ModelBulkManagerEvaluationDetails;
import com.zennenor.compasslearningacademy.model.ModelCalenderEvents;
import com.zennenor.compasslearningacademy.model.ModelCalenderOrgRequestBody;
import com.zennenor.compasslearningacademy.model.ModelCalenderRequestBody;
import com.zennenor.compasslearningacademy.model.ModelCentralLibrary;
import com.zennenor.compasslearningacademy.model.ModelCentralLibraryCategory;
import com.zennenor.compasslearningacademy.model.ModelChangePassword;
import com.zennenor.compasslearningacademy.model.ModelCheckAssignmentRequest;
import com.zennenor.compasslearningacademy.model.ModelCompetencyMaster;
import com.zennenor.compasslearningacademy.model.ModelCompetencyMasterList;
import com.zennenor.compasslearningacademy.model.ModelContentCompletion;
import com.zennenor.compasslearningacademy.model.ModelCourseCategory;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.model.ModelCoursePreReqData;
import com.zennenor.compasslearningacademy.model.ModelCourseRequested;
import com.zennenor.compasslearningacademy.model.ModelCourseSubcategory;
import com.zennenor.compasslearningacademy.model.ModelDashboardConfiguration;
import com.zennenor.compasslearningacademy.model.ModelDiscussionForum;
import com.zennenor.compasslearningacademy.model.ModelDiscussionNew;
import com.zennenor.compasslearningacademy.model.ModelEnrollmentRequest;
import com.zennenor.compasslearningacademy.model.ModelEvalQuesMaster;
import com.zennenor.compasslearningacademy.model.ModelEvalStoreInfo;
import com.zennenor.compasslearningacademy.model.ModelExpiredCoursesResponse;
import com.zennenor.compasslearningacademy.model.ModelFeedCommentRequest;
import com.zennenor.compasslearningacademy.model.ModelFeedCommentsDetails;
import com.zennenor.compasslearningacademy.model.ModelFeedbackQuestion;
import com.zennenor.compasslearningacademy.model.ModelFeedbackSubmit;
import com.zennenor.compasslearningacademy.model.ModelForgotPassword;
import com.zennenor.compasslearningacademy.model.ModelForgotPasswordRequest;
import com.zennenor.compasslearningacademy.model.ModelGamificationVersions;
import com.zennenor.compasslearningacademy.model.ModelGetMultiLangModule;
import com.zennenor.compasslearningacademy.model.ModelGetProFabProductAnalytics;
import com.zennenor.compasslearningacademy.model.ModelILTInfo;
import com.zennenor.compasslearningacademy.model.ModelILTSchedule;
import com.zennenor.compasslearningacademy.model.ModelInterestingArticle;
import com.zennenor.compasslearningacademy.model.ModelInterestingArticleTopics;
import com.zennenor.compasslearningacademy.model.ModelIsTermsAndPassword;
import com.zennenor.compasslearningacademy.model.ModelJobAidRole;
import com.zennenor.compasslearningacademy.model.ModelJobResponsibilities;
import com.zennenor.compasslearningacademy.model.ModelJobRoleType;
import com.zennenor.compasslearningacademy.model.ModelKeyResultArea;
import com.zennenor.compasslearningacademy.model.ModelLeaderBoard;
import com.zennenor.compasslearningacademy.model.ModelLeaderBoardRequest;
import com.zennenor.compasslearningacademy.model.ModelLikeFeedResponse;
import com.zennenor.compasslearningacademy.model.ModelLoginRequest;
import com.zennenor.compasslearningacademy.model.ModelLoginResponse;
import com.zennenor.compasslearningacademy.model.ModelManagerDashboard;
import com.zennenor.compasslearningacademy.model.ModelManagerDashboardPercentageRequest;
import com.zennenor.compasslearningacademy.model.ModelManagerDashboardRequest;
import com.zennenor.compasslearningacademy.model.ModelManagerEvaluation;
import com.zennenor.compasslearningacademy.model.ModelManagerEvaluationCourses;
import com.zennenor.compasslearningacademy.model.ModelMediaLibrary;
import com.zennenor.compasslearningacademy.model.ModelMediaLibraryImage;
import com.zennenor.compasslearningacademy.model.ModelMobilePermissions;
import com.zennenor.compasslearningacademy.model.ModelMySuggestion;
import com.zennenor.compasslearningacademy.model.ModelMySuperVisor;
import com.zennenor.compasslearningacademy.model.ModelMyTeam;
import com.zennenor.compasslearningacademy.model.ModelMyTeamMembersInfo;
import com.zennenor.compasslearningacademy.model.ModelNestedSurveyOptions;
import com.zennenor.compasslearningacademy.model.ModelNestedSurveyQuestion;
import com.zennenor.compasslearningacademy.model.ModelNewPassword;
import com.zennenor.compasslearningacademy.model.ModelNewsUpdate;
import com.zennenor.compasslearningacademy.model.ModelNotification;
import com.zennenor.compasslearningacademy.model.ModelOnPremiseFlag;
import com.zennenor.compasslearningacademy.model.ModelOpinionPoll;
import com.zennenor.compasslearningacademy.model.ModelOpinionPollSubmit;
import com.zennenor.compasslearningacademy.model.ModelOrgAcademy;
import com.zennenor.compasslearningacademy.model.ModelOrganizationData;
import com.zennenor.compasslearningacademy.model.ModelOrganizationDetails;
import com.zennenor.compasslearningacademy.model.ModelPictureUpload;
import com.zennenor.compasslearningacademy.model.ModelPolicyDocuments;
import com.zennenor.compasslearningacademy.model.ModelPollSubmitResponse;
import com.zennenor.compasslearningacademy.model.ModelPollTotal;
import com.zennenor.compasslearningacademy.model.ModelPostAssessmentResponse;
import com.zennenor.compasslearningacademy.model.ModelPostAssessmentResponseManager;
import com.zennenor.compasslearningacademy.model.ModelPostAttendance;
import com.zennenor.compasslearningacademy.model.ModelPostAvailability;
import com.zennenor.compasslearningacademy.model.ModelPostEvalResponse;
import com.zennenor.compasslearningacademy.model.ModelPostRating;
import com.zennenor.compasslearningacademy.model.ModelPostRequest;
import com.zennenor.compasslearningacademy.model.ModelPreReqStatus;
import com.zennenor.compasslearningacademy.model.ModelProcessEvalHeader;
import com.zennenor.compasslearningacademy.model.ModelProcessEvalInfo;
import com.zennenor.compasslearningacademy.model.ModelProductAdvantage;
import com.zennenor.compasslearningacademy.model.ModelProductBenifits;
import com.zennenor.compasslearningacademy.model.ModelProductFeature;
import com.zennenor.compasslearningacademy.model.ModelProfabImages;
import com.zennenor.compasslearningacademy.model.ModelProfabProducts;
import com.zennenor.compasslearningacademy.model.ModelProfile;
import com.zennenor.compasslearningacademy.model.ModelProfileRequest;
import com.zennenor.compasslearningacademy.model.ModelProfrabCategories;
import com.zennenor.compasslearningacademy.model.ModelPublication;
import com.zennenor.compasslearningacademy.model.ModelQuizAnswersMaster;
import com.zennenor.compasslearningacademy.model.ModelQuizCorner;
import com.zennenor.compasslearningacademy.model.ModelQuizMaster;
import com.zennenor.compasslearningacademy.model.ModelRatingNReviewMaster;
import com.zennenor.compasslearningacademy.model.ModelRequestForCourse;
import com.zennenor.compasslearningacademy.model.ModelRequestGetContentPath;
import com.zennenor.compasslearningacademy.model.ModelRequestManagerEvalCourses;
import com.zennenor.compasslearningacademy.model.ModelRequestNestedSurvey;
import com.zennenor.compasslearningacademy.model.ModelRequestNotification;
import com.zennenor.compasslearningacademy.model.ModelResendOTPData;
import com.zennenor.compasslearningacademy.model.ModelReview;
import com.zennenor.compasslearningacademy.model.ModelReviewQuizAnswers;
import com.zennenor.compasslearningacademy.model.ModelRewardList;
import com.zennenor.compasslearningacademy.model.ModelRewardPointDetails;
import com.zennenor.compasslearningacademy.model.ModelSchedule;
import com.zennenor.compasslearningacademy.model.ModelScheduleDetails;
import com.zennenor.compasslearningacademy.model.ModelScheduleNewDetails;
import com.zennenor.compasslearningacademy.model.ModelSettings;
import com.zennenor.compasslearningacademy.model.ModelSocialMediaContent;
import com.zennenor.compasslearningacademy.model.ModelStartAssessment;
import com.zennenor.compasslearningacademy.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.compasslearningacademy.model.ModelSubmitAssessment;
import com.zennenor.compasslearningacademy.model.ModelSubmitEvaluation;
import com.zennenor.compasslearningacademy.model.ModelSuggestionFileUpload;
import com.zennenor.compasslearningacademy.model.ModelSupervisorDetails;
import com.zennenor.compasslearningacademy.model.ModelSurvey;
import com.zennenor.compasslearningacademy.model.ModelSurveyQuestion;
import com.zennenor.compasslearningacademy.model.ModelSurveySubmitRequest;
import com.zennenor.compasslearningacademy.model.ModelSurveySubmitResponse;
import com.zennenor.compasslearningacademy.model.ModelTODOObject;
import com.zennenor.compasslearningacademy.model.ModelTeamMebersRequest;
import com.zennenor.compasslearningacademy.model.ModelTerms;
import com.zennenor.compasslearningacademy.model.ModelTermsAndConditionsResponse;
import com.zennenor.compasslearningacademy.model.ModelTopicList;
import com.zennenor.compasslearningacademy.model.ModelUUID;
import com.zennenor.compasslearningacademy.model.ModelUserCourse;
import com.zennenor.compasslearningacademy.model.ModelUserCourseRequest;
import com.zennenor.compasslearningacademy.model.ModelUserDetails;
import com.zennenor.compasslearningacademy.model.ModelUserJobRoles;
import com.zennenor.compasslearningacademy.model.ModelUserProgress;
import com.zennenor.compasslearningacademy.model.ModelUserProgressRequest;
import com.zennenor.compasslearningacademy.model.ModelVerifyOTP;
import com.zennenor.compasslearningacademy.model.ModelVersionHistory;
import com.zennenor.compasslearningacademy.model.ModelWallFeedDetails;
import com.zennenor.compasslearningacademy.model.ModeliltAttendanceStatus;
import com.zennenor.compasslearningacademy.model.ModuleAuthoringDetails;
import com.zennenor.compasslearningacademy.model.ResponseGetSSOUser;
import com.zennenor.compasslearningacademy.model.SubSetOfSubCategoryModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import records.BookmarkRecord;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime as a proxy. It checks each method's annotations
 * when that method is first invoked, unless the builder turns on eager validation, so a bad
 * declaration shows up as an exception at its first call. Every Call returned can be executed or
 * enqueued only once; use clone() to retry the same request.
 */
public interface APIInterface {
    /**
     * Sends a form-urlencoded body. Retrofit writes each int field as its decimal text, so
     * loggedInFrom 1 goes out as loggedInWeb=1, and it drops any String field passed as null, so a
     * null otp leaves the otp key out entirely. No Authorization header is declared, which lets
     * this call run before a token exists.
     */
    @POST("connect/token")
    @FormUrlEncoded
    Call<ModelLoginResponse> getLoginToken(
            @Field("username") String username,
            @Field("password") String password,
            @Field("display") String display,
            @Field("grant_type") String grant_type,
            @Field("IMEI") String IMEI,
            @Field("loggedInWeb") int loggedInFrom,
            @Field("saml") int saml,
            @Field("fcmtoken") String fcmToken,
            @Field("otp") String otp
    );

    @POST("connect/token")
    Call<ModelLoginResponse> getLoginTokenWithPayload(@Body ModelLoginRequest loginRequest);

    /**
     * The int id fills {subcategory} through its decimal text, so 12 requests
     * .../GetSubSubCategoryBySubCategory/12. Int path arguments can never be null, so only the
     * header can be missing.
     */
    @GET("api/v1/c/SubSubCategory/GetSubSubCategoryBySubCategory/{subcategory}")
    Call<List<SubSetOfSubCategoryModel>> getSubSetofSubcategories(
            @Header("Authorization") String auth_token, @Path("subcategory") int id);


    //Get Course Review - API
    @GET("api/v1/courses/GetAssessmentOptionReview/{courseId}")
    Call<ModelReview> isAssessmentReview(
            @Header("Authorization") String auth_token,
            @Path("courseId") String courseId
    );

    /**
     * auth_token is copied verbatim into the Authorization header, so any scheme prefix must
     * already be part of the string. If it is null, Retrofit leaves the header out rather than
     * failing, and the server sees an unauthenticated request.
     */
    @GET("api/v1/user/GetAllImagesData")
    Call<List<ModelBannerPaths>> getAllImagesPath(@Header("Authorization") String auth_token);

    /**
     * Takes no arguments besides the header; the whole list comes back in one response with no
     * paging segments.
     */
    @GET("api/v1/PolicyDocument")
    Call<List<ModelPolicyDocuments>> getPolicyDocumentsList(@Header("Authorization") String auth_token);

    @GET("api/v1/mycourses/GetMultiLangualModules/{CourseId}/{ModuleId}/{selectedLanguageCode}")
    Call<List<ModelGetMultiLangModule>> getMultiLangOnlinePath(@Header("Authorization") String auth_token,
                                                               @Path("CourseId") int courseId,
                                                               @Path("ModuleId") int moduleId,
                                                               @Path("selectedLanguageCode") String selectedLanguageCode);

    /**
     * Same route as getMultiLangOnlinePath without the language segment. Both parse into
     * List<ModelGetMultiLangModule>, so one handler can read either reply.
     */
    @GET("api/v1/mycourses/GetMultiLangualModules/{CourseId}/{ModuleId}")
    Call<List<ModelGetMultiLangModule>> getMultiLanguageModule(@Header("Authorization") String auth_token,
                                                               @Path("CourseId") int courseId,
                                                               @Path("ModuleId") int ModuleId);

    /**
     * The body is a ModelRequestGetContentPath, yet the reply is parsed into the same
     * List<ModelGetMultiLangModule> type as the two GetMultiLangualModules lookups above.
     */
    @POST("api/v1/MyCourses/AddUserPrefferedCourseLanguage")
    Call<List<ModelGetMultiLangModule>> getLanguagePreferredPath(
            @Header("Authorization") String auth_token,
            @Body ModelRequestGetContentPath path);

    /**
     * Lists course categories in a single response.
     */
    @GET("api/v1/Category")
    Call<List<ModelCourseCategory>> getCourseCategories(@Header("Authorization") String auth_token);

    /**
     * Returns all job aid roles for the token's user with no filter segment.
     */
    @GET("api/v1/JobAid")
    Call<List<ModelJobAidRole>> getJobAidRole(@Header("Authorization") String auth_token);


    /**
     * The leading slash makes Retrofit resolve this path against the host root instead of
     * appending it to the base URL's path. It only reaches the same prefix as the relative
     * endpoints when the base URL has no path after the host.
     */
    @GET("/api/v1/AssessmentQuestion/GetAdaptiveAssessmentHeader/{courseId}")
    Call<ModelAdaptiveHeader> getAdaptiveHeader(
            @Header("Authorization") String auth_token,
            @Path("courseId") String courseId);

    /**
     * Also anchored at the host root by its leading slash. courseId is a String, so it is
     * percent-encoded as given; a value with a space goes out with %20 in that segment.
     */
    @GET("/api/v1/AssessmentQuestion/GetAdaptiveQuestions/{courseId}")
    Call<List<ModelAdaptiveQuestion>> getAdaptiveQuestion(
            @Header("Authorization") String auth_token,
            @Path("courseId") String courseId);


    /**
     * Returns a single ModelMySuperVisor, not a list.
     */
    @GET("api/v1/user/GetUserSupervisor")
    Call<ModelMySuperVisor> getMySupervisor(@Header("Authorization") String auth_token);

    /**
     * ModelContentCompletion is both the request body and the parsed response type, so the
     * server's reply replaces rather than merges with the object that was sent.
     */
    @POST("api/v1/ContentCompletionStatus")
    Call<ModelContentCompletion> postContentCompletion(@Header("Authorization") String auth_token,
                                                       @Body ModelContentCompletion contentCompletion);

    /**
     * The four path values are positional. Search is free text and is percent-encoded, so a term
     * containing '/' is sent as %2F and stays inside its own segment instead of adding one. A null
     * search throws before any request is made.
     */
    @GET("api/v1/SubCategory/{Index}/{Size}/{Search}/{CategoryID}")
    Call<List<ModelCourseSubcategory>> getCourseSubcategories(
            @Header("Authorization") String auth_token,
            @Path("Index") int index,
            @Path("Size") int size,
            @Path("Search") String search,
            @Path("CategoryID") int categoryId);


    /**
     * Only the Authorization header varies; the question list is chosen by the server.
     */
    @GET("api/v1/c/ProcessEvaluation/GetQuestionForEvaluation")
    Call<List<ModelEvalQuesMaster>> getProcessEvalQuestions(@Header("Authorization") String auth_token);

    /**
     * This method and the three that follow share one pattern: the int productId fills the last
     * segment under api/v1/g/Product. Each parses its own list model, so the same id returns
     * advantages, images, benefits or features depending on the method.
     */
    @GET("api/v1/g/Product/GetAdvantageByProductId/{productID}")
    Call<List<ModelProductAdvantage>> getProfabProductAdvantantages(
            @Header("Authorization") String auth_token,
            @Path("productID") int productId);

    /**
     * Sibling of getProfabProductAdvantantages; only the endpoint segment and the element type
     * differ.
     */
    @GET("api/v1/g/Product/GetImageByProductId/{productID}")
    Call<List<ModelProfabImages>> getProfabProductIamges(
            @Header("Authorization") String auth_token,
            @Path("productID") int productId);

    /**
     * Same productId pattern as the other product lookups, parsed as List<ModelProductBenifits>.
     */
    @GET("api/v1/g/Product/GetBenefitByProductId/{productID}")
    Call<List<ModelProductBenifits>> getProfabProductBenifits(
            @Header("Authorization") String auth_token,
            @Path("productID") int productId);

    /**
     * Same productId pattern, parsed as List<ModelProductFeature>.
     */
    @GET("api/v1/g/Product/GetFeatureByProductId/{productID}")
    Call<List<ModelProductFeature>> getProfabProductFeatures(
            @Header("Authorization") String auth_token,
            @Path("productID") int productId);

    /**
     * Uses the same ModelLeaderBoardRequest body and List<ModelLeaderBoard> response as getMyRank;
     * only the endpoint differs, so one request object can feed both calls.
     */
    @POST("api/v1/User/GetTopRanking")
    Call<List<ModelLeaderBoard>> getTopRanks(
            @Header("Authorization") String auth_token,
            @Body ModelLeaderBoardRequest request);

    /**
     * Counterpart of getTopRanks on the GetMyRanking endpoint.
     */
    @POST("api/v1/User/GetMyRanking")
    Call<List<ModelLeaderBoard>> getMyRank(
            @Header("Authorization") String auth_token,
            @Body ModelLeaderBoardRequest request);

    /**
     * Each MultipartBody.Part in files becomes its own section of the multipart/form-data body.
     * Because the parameter carries no part name, each Part must already hold its own
     * Content-Disposition, as MultipartBody.Part.createFormData provides. The reply is parsed as a
     * list of strings.
     */
    @POST("api/v1/c/ProcessEvaluation/PostFileUpload")
    @Multipart
    Call<List<String>> postfileupload(
            @Header("Authorization") String auth_token,
            @Part List<MultipartBody.Part> files);

    /**
     * Posts the ModelSubmitEvaluation body and parses a ModelPostEvalResponse.
     */
    @POST("api/v1/c/ProcessEvaluation/PostProcessResult")
    Call<ModelPostEvalResponse> postProcessEvaluation(
            @Header("Authorization") String auth_token,
            @Body ModelSubmitEvaluation uuid);

    /**
     * Returns the reply as a String through the converter; what text it holds depends on the
     * server.
     */
    @POST("api/v1/c/ProcessEvaluation/GetTransactionID")
    Call<String> geProcessTransactionID(
            @Header("Authorization") String auth_token,
            @Body ModelProcessEvalInfo uuid);

    /**
     * Returns the evaluation headers for the token's user.
     */
    @GET("api/v1/c/ProcessEvaluation/GetProcessManagement")
    Call<List<ModelProcessEvalHeader>> getProcessEvalHeader(@Header("Authorization") String auth_token);

    /**
     * Location configuration is read from under the user path, not the ConfigurableParameters
     * endpoints below.
     */
    @GET("api/v1/user/Configuration/location")
    Call<List<ModelEvalStoreInfo>> getStoreInfo(@Header("Authorization") String auth_token);

    /**
     * Only the first segment varies. The five literal null segments and the trailing false are
     * fixed text in the template and go out exactly as written, so id 7 requests
     * .../GetUserCoursesCount/7/null/null/null/null/null/false.
     */
    @GET("api/v1/myCourses/GetUserCoursesCount/{id}/null/null/null/null/null/false")
    Call<Integer> getUserCoursesCount(
            @Header("Authorization") String auth_token,
            @Path("id") int id);

    /**
     * The URL is fully fixed. It differs from getTrendingCourses and getTopratedCourses only in
     * the tenth and ninth segments, new with true here, so all three return the same
     * List<ModelCourseDetails> shape.
     */
    @GET("api/v1/mycourses/1/100/null/null/null/null/null/null/true/new/null/All/null/null/null/null")
    Call<List<ModelCourseDetails>> getNewAdditionCourses(
            @Header("Authorization") String auth_token
    );

    /**
     * Fixed URL like getNewAdditionCourses, with false and trending in place of true and new.
     */
    @GET("api/v1/mycourses/1/100/null/null/null/null/null/null/false/trending/null/All/null/null/null/null")
    Call<List<ModelCourseDetails>> getTrendingCourses(
            @Header("Authorization") String auth_token
    );

    /**
     * Fixed URL like getTrendingCourses, with toprated in the tenth segment.
     */
    @GET("api/v1/mycourses/1/100/null/null/null/null/null/null/false/toprated/null/All/null/null/null/null")
    Call<List<ModelCourseDetails>> getTopratedCourses(
            @Header("Authorization") String auth_token
    );

    // The full request URL is supplied by the caller
    @GET
    Call<List<ModelCourseDetails>> getCourses(
            @Header("Authorization") String auth_token,
            @Url String url);

    @Streaming
    @GET("api/v1/mycourses/getcontentfile/{CourseId}/{ModuleId}")
    Call<ResponseBody> downloadFileByUrl(
            @HeaderMap Map<String, String> headers,
            @Path("CourseId") int courseId,
            @Path("ModuleId") int ModuleId);

    /**
     * The status comes back as a String; callers compare its text rather than a typed model.
     */
    @GET("api/v1/c/coursesenrollrequest/getStatus/{courseId}")
    Call<String> getCourseRequestStatus(@Header("Authorization") String auth_token,
                                        @Path("courseId") int CourseID);


    /**
     * The typed text becomes one percent-encoded path segment, so each keystroke search is a
     * separate GET. A null string throws before sending.
     */
    @GET("api/v1/User/SearchApplicationTypeAhead/{supervisor}")
    Call<List<ModelSupervisorDetails>> getSearchedSupervisor(@Header("Authorization") String auth_token,
                                                             @Path("supervisor") String supervisor);

    /**
     * Streamed like downloadFileByUrl, but requested with POST and a converter-serialized
     * ModelSocialMediaContent body. The returned ResponseBody must still be fully read and closed
     * by the caller.
     */
    @POST("api/v1/Publications/GetSocialFile")
    @Streaming
    Call<ResponseBody> getSocialPublicationFile(@Header("Authorization") String auth_token,
                                                @Body ModelSocialMediaContent socialMediaContent);

    /**
     * Both ids are positional: surveyID first, then queId. Swapping the two int arguments still
     * compiles but asks for another question's options.
     */
    @GET("api/v1/SurveyManagement/GetOptionsByLcmsQuestion/{surveyID}/{queId}")
    Call<List<ModelNestedSurveyOptions>> getNestedSurveyOptions(
            @Header("Authorization") String auth_token,
            @Path("surveyID") int surveyID,
            @Path("queId") int queId);

    @POST("api/v1/SurveyManagement/SubmitNestedSurvey/")
    Call<ResponseBody> submitNestedSurvey(@Header("Authorization") String auth_token,
                                          @Body ModelRequestNestedSurvey nestedSurvey);

    /**
     * Fetches a single question by id, in contrast to getRootQuestion, which returns a list for a
     * survey.
     */
    @GET("api/v1/SurveyManagement/GetQuestionByQuestionId/{queId}")
    Call<ModelNestedSurveyQuestion> getSurveyQuestionById(
            @Header("Authorization") String auth_token,
            @Path("queId") int queId);

    /**
     * Returns the survey's root questions as a list.
     */
    @GET("api/v1/SurveyManagement/GetRootQuestion/{surveyID}")
    Call<List<ModelNestedSurveyQuestion>> getRootQuestion(
            @Header("Authorization") String auth_token,
            @Path("surveyID") int surveyID);

    /**
     * A Boolean reply; the converter yields null if the body is empty, so unboxing it directly can
     * throw.
     */
    @GET("api/v1/SurveyManagement/IsSurveyNested/{surveyID}")
    Call<Boolean> getIsSurveyNested(
            @Header("Authorization") String auth_token,
            @Path("surveyID") int surveyID);

    /**
     * Internal is a fixed literal segment, not a parameter.
     */
    @GET("api/v1/ILTSchedule/GetAcademyTypeAhead/Internal")
    Call<List<ModelOrgAcademy>> getOrgAcademyList(@Header("Authorization") String auth_token);

    /**
     * Distinct from getOrganizationDetail further down: different path casing and endpoint, parsed
     * into ModelOrganizationData rather than ModelOrganizationDetails.
     */
    @GET("api/v1/User/GetOrganizationData")
    Call<ModelOrganizationData> getOrganizationDetails(@Header("Authorization") String auth_token);

    /**
     * Equivalent to isCourseFeedbackSubmitted with isOJT false. A boolean path value is written as
     * its toString, so both calls for course 5 and module 9 request
     * .../IsFeedbackSubmited/5/9/false.
     */
    @GET("api/v1/CourseFeedback/IsFeedbackSubmited/{CourseID}/{ModuleID}/false")
    Call<Boolean> isFeedbackSubmitted(@Header("Authorization") String auth_token,
                                      @Path("CourseID") int CourseID,
                                      @Path("ModuleID") int ModuleID);

    /**
     * isOJT true puts the literal text true in the last segment, the only case isFeedbackSubmitted
     * cannot express.
     */
    @GET("api/v1/CourseFeedback/IsFeedbackSubmited/{CourseID}/{ModuleID}/{isOJT}")
    Call<Boolean> isCourseFeedbackSubmitted(@Header("Authorization") String auth_token,
                                            @Path("CourseID") int CourseID,
                                            @Path("ModuleID") int ModuleID,
                                            @Path("isOJT") boolean isOJT);


    /**
     * Answers with a Boolean for the given poll id.
     */
    @GET("api/v1/PollsManagement/ExistsPoll/{PollID}")
    Call<Boolean> isPollSubmitted(@Header("Authorization") String auth_token,
                                  @Path("PollID") int pollId);


    /**
     * Returns the user configuration as one ModelUserDetails object.
     */
    @GET("api/v1/user/GetUserConfiguration")
    Call<ModelUserDetails> getUserConfiguration(@Header("Authorization") String auth_token);

    //onPremise
    @GET("api/v1/AccountConfiguration/IsOnPremise/{ORGCode}")
    Call<ModelOnPremiseFlag> getOnPremiseFlag(@Path("ORGCode") String ORGcode);

    /**
     * Root-anchored like the other leading-slash paths. It returns every configurable parameter,
     * while the GetValue calls below each fetch one fixed key.
     */
    @GET("/api/v1/ConfigurableParameters")
    Call<List<ModelApplicationConfiguraion>> getApplicationConfigurableStatus(@Header("Authorization") String auth_token);

    /**
     * Reuses ModelBlobStorageStatus as the reply type for a different fixed key, so the same model
     * class carries the SHOW_EXTERNAL_COURSES value here.
     */
    @GET("/api/v1/ConfigurableParameters/GetValue/SHOW_EXTERNAL_COURSES")
    Call<ModelBlobStorageStatus> getExternalCoursesStatus(@Header("Authorization") String auth_token);

    /**
     * Same model as getExternalCoursesStatus; only the fixed key segment differs.
     */
    @GET("/api/v1/ConfigurableParameters/GetValue/Enable_BlobStorage")
    Call<ModelBlobStorageStatus> getBlobStorageStatus(@Header("Authorization") String auth_token);

    /**
     * Unlike its GetValue siblings, this path has no leading slash, so it resolves under the base
     * URL's path rather than at the host root.
     */
    @GET("api/v1/ConfigurableParameters/GetValue/COURSE_ENROLL")
    Call<CourseEnrollModule> getCourseEnrollConfiguration(@Header("Authorization") String auth_token);

    /**
     * Third GetValue call read through ModelBlobStorageStatus, here for the
     * ShowAssessmentPercentage key.
     */
    @GET("/api/v1/ConfigurableParameters/GetValue/ShowAssessmentPercentage")
    Call<ModelBlobStorageStatus> getAssessmentPercentageStatus(@Header("Authorization") String auth_token);

    /**
     * Relative path like getCourseEnrollConfiguration, parsed into its own
     * ModelExpiredCoursesResponse.
     */
    @GET("api/v1/ConfigurableParameters/GetValue/EXPIRED_COURSES")
    Call<ModelExpiredCoursesResponse> getIsExpiringCourses(@Header("Authorization") String auth_token);

    /**
     * Returns per-poll totals as a list for the given pollID.
     */
    @GET("api/v1/PollsManagement/GetTotal/{PollID}")
    Call<List<ModelPollTotal>> getPollTotal(@Header("Authorization") String auth_token,
                                            @Path("PollID") int pollID);

    /**
     * Returns a single dashboard configuration object.
     */
    @GET("api/v1/User/GetUserDashboardConfiguration")
    Call<ModelDashboardConfiguration> getDashboardConfig(@Header("Authorization") String auth_token);

    /**
     * The int inputID selects the album; getAllMediaLibraryList hits the same path without it.
     */
    @GET("api/v1/MediaLibrary/Album/{id}")
    Call<List<ModelMediaLibraryImage>> getMediaImageList(@Header("Authorization") String auth_token,
                                                         @Path("id") int inputID);

    /**
     * Same base path as getMediaImageList but returns album entries, not images.
     */
    @GET("api/v1/MediaLibrary/Album")
    Call<List<ModelMediaLibrary>> getAllMediaLibraryList(@Header("Authorization") String auth_token);

    /**
     * The folder id is a String, so it is percent-encoded as given rather than limited to digits.
     */
    @GET("api/v1/Publications/GetAllPublicationsByFolders/{id}")
    Call<List<ModelPublication>> getPublicationList(@Header("Authorization") String auth_token,
                                                    @Path("id") String id);

    /**
     * The trailing slash is part of the template and is sent as written.
     */
    @GET("api/v1/Publications/GetPublicationFolders/")
    Call<List<ModelPublication>> getPublicationTrueList(@Header("Authorization") String auth_token);

    /**
     * Extends getPublicationList with a search segment; both id and search are percent-encoded,
     * and either being null throws before sending.
     */
    @GET("api/v1/Publications/GetAllPublicationsByFolders/{id}/{search}")
    Call<List<ModelPublication>> getSearchedPublicationList(@Header("Authorization") String auth_token,
                                                            @Path("id") String id,
                                                            @Path("search") String search);

    /**
     * Looks a user up by a POSTed ModelProfileRequest body, unlike getUserDetails, which reads the
     * token's own profile with GET.
     */
    @POST("api/v1/User/GetUserDetailsById")
    Call<ModelProfile> getUserByID(@Header("Authorization") String auth_token,
                                   @Body ModelProfileRequest request);

    @POST("api/v1/MyCourses/RefreshCourseProgressStatus")
    Call<ModelUserProgress> getRefreshedChartStatus(@Header("Authorization") String auth_token);

    /**
     * Returns positions as List<ModelUserJobRoles>, the same element type getCareerBasedJobNames
     * uses.
     */
    @GET("api/v1/mycourses/ViewPositions")
    Call<List<ModelUserJobRoles>> getUserPositions(@Header("Authorization") String auth_token);

    /**
     * GET counterpart of getRefreshedChartStatus, parsed into the same ModelUserProgress.
     */
    @GET("api/v1/mycourses/GetUserProgressStatusCount")
    Call<ModelUserProgress> getUserProgress(@Header("Authorization") String auth_token);

    /**
     * Same reply model as getUserProgress, but the subject is chosen by the request body instead
     * of the token alone.
     */
    @POST("api/v1/mycourses/GetUserProgress")
    Call<ModelUserProgress> getUserProgressByID(@Header("Authorization") String auth_token,
                                                @Body ModelUserProgressRequest progressRequest);

    /**
     * getRecommendedJobRoles below is declared identically, with the same URL, header and return
     * type, so both methods issue the same request.
     */
    @GET("api/v1/mycourses/GetUserJobRoleByUserId")
    Call<ModelUserJobRoles> getUserJobRoles(@Header("Authorization") String auth_token);

    /**
     * Declared the same as getUserJobRoles above.
     */
    @GET("api/v1/mycourses/GetUserJobRoleByUserId")
    Call<ModelUserJobRoles> getRecommendedJobRoles(@Header("Authorization") String auth_token);

    /**
     * The keyword is one percent-encoded segment; a null keyword throws before sending.
     */
    @GET("api/v1/mycourses/JobRoleTypeAhead/{searchKeyword}")
    Call<List<ModelJobRoleType>> getJobRole(@Header("Authorization") String auth_token,
                                            @Path("searchKeyword") String searchKeyword);

    /**
     * Returns the key result areas as a list; only the header varies.
     */
    @GET("api/v1/KeyAreaSetting//GetKeyAreaSetting")
    Call<List<ModelKeyResultArea>> getKeyResultAreas(@Header("Authorization") String auth_token);

    /**
     * Returns job descriptions for the token's user as a list.
     */
    @GET("api/v1/JobResponsibility/GetJobDescription")
    Call<List<ModelJobResponsibilities>> getJobResponsibilities(@Header("Authorization") String auth_token);

    /**
     * AddJobRole serves as both body and reply, so the returned object is a fresh instance parsed
     * from the server, separate from the one posted.
     */
    @POST("api/v1/mycourses/AddCareerJobRoles")
    Call<AddJobRole> addJobRole(@Header("Authorization") String auth_token,
                                @Body AddJobRole AddJobRole);


    @GET("api/v1/mycourses/getcontent")
    Call<ResponseBody> getProfileImage(@Header("Authorization") String auth_token);


    /**
     * Lists quizzes for the end user; this call takes no id.
     */
    @GET("api/v1/QuizzesManagement/GetAllQuizzesManagementForEndUser")
    Call<List<ModelQuizCorner>> getAllQuizList(@Header("Authorization") String auth_token);

    /**
     * Lists polls for the end user; results and submissions use the PollsManagement calls further
     * down.
     */
    @GET("api/v1/PollsManagement/GetAllPollsManagementForEndUser")
    Call<List<ModelOpinionPoll>> getAllPolls(@Header("Authorization") String auth_token);


    /**
     * Lists surveys; getSurvey and checkSurveyExist fetch one by id.
     */
    @GET("api/v1/SurveyManagement/GetAllSurveyManagementForEndUser")
    Call<List<ModelSurvey>> getSurveyList(@Header("Authorization") String auth_token);

    /**
     * Fetches the whole feed in one response; this call takes no paging segments.
     */
    @GET("api/v1/g/WallFeed")
    Call<List<ModelWallFeedDetails>> getAllWallFeeds(@Header("Authorization") String auth_token);

    /**
     * The like count is parsed as an Integer for the given feedId.
     */
    @GET("api/v1/g/WallFeed/Like/{feedId}")
    Call<Integer> getLikesCount(@Header("Authorization") String auth_token, @Path("feedId") int feedId);

    /**
     * ModelFeedCommentRequest is both body and reply type.
     */
    @POST("api/v1/g/WallFeed/Comments")
    Call<ModelFeedCommentRequest> postFeedComment(@Header("Authorization") String auth_token,
                                                  @Body ModelFeedCommentRequest commentRequest);

    @POST("api/v1/g/WallFeed/Like/{feedId}")
    Call<ModelLikeFeedResponse> postFeedLike(@Header("Authorization") String auth_token,
                                             @Path("feedId") int feedId);

    /**
     * Comments for one feed item, keyed by feedId in the last segment.
     */
    @GET("api/v1/g/WallFeed/Comments/{feedId}")
    Call<List<ModelFeedCommentsDetails>> getFeedComments(@Header("Authorization") String auth_token,
                                                         @Path("feedId") int feedId);

    /**
     * Library categories; their values can feed getSearchedCategorisedLibraryBook.
     */
    @GET("api/v1/CentralBookLibrary/GetAllCategory")
    Call<List<ModelCentralLibraryCategory>> getCentralLibraryCategory(@Header("Authorization") String auth_token);

    /**
     * The category is sent as a String segment and percent-encoded, so names with spaces or
     * slashes stay in one segment.
     */
    @GET("api/v1/CentralBookLibrary/GetBookByCategory/{category}")
    Call<List<ModelCentralLibrary>> getSearchedCategorisedLibraryBook(@Header("Authorization") String auth_token,
                                                                      @Path("category") String category);

    /**
     * Same encoding rule as the category lookup; a null searchBook throws before sending.
     */
    @GET("api/v1/CentralBookLibrary/SearchBookByCategory/{searchBook}")
    Call<List<ModelCentralLibrary>> getSearchedLibraryBook(@Header("Authorization") String auth_token,
                                                           @Path("searchBook") String searchBook);

    /**
     * The unfiltered book list from the library root path.
     */
    @GET("api/v1/CentralBookLibrary")
    Call<List<ModelCentralLibrary>> getCentralBookLibrary(@Header("Authorization") String auth_token);

    /**
     * Reuses ModelUserJobRoles as the element type, like getUserPositions.
     */
    @GET("api/v1/mycourses/GetCareerJobRolesNames")
    Call<List<ModelUserJobRoles>> getCareerBasedJobNames(@Header("Authorization") String auth_token);

    /**
     * Unfiltered news list; searchNews narrows it by a query segment.
     */
    @GET("api/v1/NewsUpdates")
    Call<List<ModelNewsUpdate>> getNewsUpdateList(@Header("Authorization") String auth_token);

    /**
     * Trailing slash is part of the template; returns the article categories.
     */
    @GET("api/v1/InterestingArticles/ArticleCategoryGetAll/")
    Call<List<ModelInterestingArticle>> getInterestingArticleList(@Header("Authorization") String auth_token);

    /**
     * The raw ResponseBody is returned unparsed and buffered, so callers read any status text
     * themselves.
     */
    @POST("api/v1/courserating")
    Call<ResponseBody> postRatingAndReview(@Header("Authorization") String auth_token,
                                           @Body ModelPostRating modelPostRating);

    /**
     * Ratings and reviews for one course, keyed by courseId.
     */
    @GET("api/v1/CourseRating/GetReviewByCourseId/{courseId}")
    Call<ModelRatingNReviewMaster> getRatingAndReviews(@Header("Authorization") String auth_token,
                                                       @Path("courseId") int courseId);

    /**
     * Boolean existence check for the current user's rating on courseId.
     */
    @GET("api/v1/CourseRating/ExistsCourseRating/{courseId}")
    Call<Boolean> getIsRatingExist(@Header("Authorization") String auth_token,
                                   @Path("courseId") int courseId);

    /**
     * Root-anchored by its leading slash, unlike most list calls here.
     */
    @GET("/api/v1/ToDoPriorityList/GetToDoList")
    Call<List<ModelTODOObject>> getTODOList(@Header("Authorization") String auth_token);

    /**
     * The path takes ModuleID before CourseID, the reverse of the order in getCourseModules and
     * similar calls. Swapping the two int arguments compiles but requests another record.
     */
    @GET("api/v1/ILTRequestResponse/GetByModuleID//{ModuleID}/{CourseID}")
    Call<ModelILTSchedule> getScheduleDetails(@Header("Authorization") String auth_token,
                                              @Path("ModuleID") int ModuleID,
                                              @Path("CourseID") int CourseID);

    /**
     * Returns the topic list for the given module.
     */
    @GET("api/v1/ModuleTopicAssociation/GetTopicDetailsByModuleId/{ModuleId}")
    Call<List<ModelTopicList>> getScheduleTopicsList(@Header("Authorization") String auth_token,
                                                     @Path("ModuleId") int ModuleID);

    /**
     * Shares its URL with postAvailability; the two differ only in body type, ModelPostRequest
     * here, and both return the raw ResponseBody.
     */
    @POST("api/v1/ILTRequestResponse/PostRequest")
    Call<ResponseBody> postRequest(@Header("Authorization") String auth_token,
                                   @Body ModelPostRequest postRequest);

    /**
     * A POSTed request body selects the calendar range, and the reply is a list of events.
     */
    @POST("api/v1/calendar/ILTCalenderData")
    Call<List<ModelCalenderEvents>> getCalenderEvents(@Header("Authorization") String auth_token,
                                                      @Body ModelCalenderRequestBody requestBody);

    /**
     * Takes the same ModelCalenderRequestBody as getCalenderEvents and returns the same event
     * type, from the trainer endpoint.
     */
    @POST("api/v1/calendar/ILTCalenderDataForTrainer")
    Call<List<ModelCalenderEvents>> getTrainerCalenderEvents(@Header("Authorization") String auth_token,
                                                             @Body ModelCalenderRequestBody requestBody);

    //OrganizationCalenderData
    @POST("api/v1/calendar/OrganizationCalenderData")
    Call<List<ModelCalenderEvents>> getOrgCalenderEvents(@Header("Authorization") String auth_token,
                                                         @Body ModelCalenderOrgRequestBody requestBody);

    /**
     * Overload of getOrgCalenderEvents above with the same URL. Java picks the overload at compile
     * time from the body's static type, ModelCalenderRequestBody here versus
     * ModelCalenderOrgRequestBody, so passing a bare null literal there would not compile as it is
     * ambiguous.
     */
    @POST("api/v1/calendar/OrganizationCalenderData")
    Call<List<ModelCalenderEvents>> getOrgCalenderEvents(@Header("Authorization") String auth_token,
                                                         @Body ModelCalenderRequestBody requestBody);

    /**
     * Returns one ModelCourseDetails with its modules, unlike the list-returning course queries.
     */
    @GET("api/v1/mycourses/Getmodule/{CourseID}")
    Call<ModelCourseDetails> getCourseModules(@Header("Authorization") String auth_token,
                                              @Path("CourseID") int CourseID);

    /**
     * Despite the name, this parses a CertificateResponseModel through the converter rather than
     * streaming a file.
     */
    @GET("api/v1/CertificateTemplates/GetCertificateTemplateResult/{CourseId}")
    Call<CertificateResponseModel> downloadCertificate(@Header("Authorization") String auth_token,
                                                       @Path("CourseId") int CourseId);

    /**
     * Forum for one course, keyed by CourseID.
     */
    @GET("api/v1/DiscussionForum/GetDiscussionForumByCourseId/{CourseID}")
    Call<ModelDiscussionForum> getDiscussionForum(@Header("Authorization") String auth_token,
                                                  @Path("CourseID") int CourseID);

    /**
     * partList entries carry their own part names, while Caption is a named part whose bytes come
     * from the configured converter for String. Call<Void> discards any response body, so only the
     * status code reaches the caller.
     */
    @POST("api/v1/g/WallFeed")
    @Multipart
    Call<Void> postWallFeed(@Header("Authorization") String auth_token,
                            @Part List<MultipartBody.Part> partList,
                            @Part("Caption") String caption);

    @POST("/api/v1/MySuggestion")
    Call<Void> postMySuggestion(@Header("Authorization") String auth_token);

    /**
     * The upload is sent as a converter-serialized ModelSuggestionFileUpload, not multipart, and
     * the reply is read as a String.
     */
    @POST("api/v1/MySuggestion/PostFileUpload")
    Call<String> postMySuggestionFile(@Header("Authorization") String auth_token,
                                      @Body ModelSuggestionFileUpload postRequest);


    //GetQuiz
    @GET("api/v1/QuizzesManagement/GetByQuizId/{id}")
    Call<List<ModelQuizMaster>> getQuizQuestionsList(@Header("Authorization") String auth_token,
                                                     @Path("id") int id);

    /**
     * Review answers for one quiz id, parsed as a list.
     */
    @GET("api/v1/QuizzesManagement/GetQuizQuestionOptionDetails/{id}")
    Call<List<ModelReviewQuizAnswers>> getQuizReviewAnswers(@Header("Authorization") String auth_token,
                                                            @Path("id") int id);

    /**
     * ModelQuizAnswersMaster is used for both the submitted answers and the parsed result.
     */
    @POST("api/v1/QuizzesManagement/QuizResult")
    Call<ModelQuizAnswersMaster> submitQuizAnswers(@Header("Authorization") String auth_token,
                                                   @Body ModelQuizAnswersMaster quizAnswers);

    /**
     * Posts the poll choice and parses the ModelPollSubmitResponse.
     */
    @POST("api/v1/PollsManagement/PollsResult")
    Call<ModelPollSubmitResponse> submitPoll(@Header("Authorization") String auth_token,
                                             @Body ModelOpinionPollSubmit pollSubmit);

    /**
     * Submits multiple answers in one body on the PostMultiple endpoint.
     */
    @POST("api/v1/SurveyManagement/SurveyResult/PostMultiple")
    Call<ModelSurveySubmitResponse> submitSurvey(@Header("Authorization") String auth_token,
                                                 @Body ModelSurveySubmitRequest surveySubmitRequest);

    /**
     * Questions for one survey by id, parsed as a list.
     */
    @GET("api/v1/SurveyManagement/GetMultipleBySurveyId/{SurveyID}")
    Call<List<ModelSurveyQuestion>> getSurvey(@Header("Authorization") String auth_token,
                                              @Path("SurveyID") int surveyID);

    /**
     * Shares its endpoint with checkQuizExists but takes a String id and declares Object, so the
     * runtime class is whatever the configured converter produces for the payload. Callers must
     * test it with instanceof before casting.
     */
    @GET("api/v1/QuizzesManagement/ExistsQuiz/{QuizID}")
    Call<Object> checkQuizStatus(@Header("Authorization") String auth_token,
                                 @Path("QuizID") String id);

    /**
     * Boolean segments go out as their toString, so courseId "12", moduleId "3", true and false
     * request .../GetAssessmentConfigurationID/12/3/true/false. The result is a plain String.
     */
    @GET("api/v1/Courses/GetAssessmentConfigurationID/{courseId}/{moduleId}/{isPreAssessment}/{isContentAssessment}")
    Call<String> getAssessmentConfigID(
            @Header("Authorization") String auth_token,
            @Path("courseId") String courseId,
            @Path("moduleId") String moduleId,
            @Path("isPreAssessment") boolean isPreAssessment,
            @Path("isContentAssessment") boolean isContentAssessment);

    /**
     * Same flag encoding as getAssessmentConfigID, with a fifth isAdaptiveLearning segment; the
     * two String ids are percent-encoded.
     */
    @GET("api/v1/AssessmentQuestion/GetAssessmentHeaderDetails/{courseId}/{moduleId}/{isPreAssessment}/{isContentAssessment}/{isAdaptiveLearning}")
    Call<ModelAssessmentHeader> getAssessmentHeader(
            @Header("Authorization") String auth_token,
            @Path("courseId") String courseId,
            @Path("moduleId") String moduleId,
            @Path("isPreAssessment") boolean isPreAssessment,
            @Path("isContentAssessment") boolean isContentAssessment,
            @Path("isAdaptiveLearning") boolean isAdaptiveLearning);

    /**
     * Typed counterpart of checkQuizStatus on the same ExistsQuiz endpoint, with an int id and a
     * Boolean reply.
     */
    @GET("api/v1/QuizzesManagement/ExistsQuiz/{id}")
    Call<Boolean> checkQuizExists(@Header("Authorization") String auth_token,
                                  @Path("id") int id);

    /**
     * moduleID precedes courseID in the path, matching getScheduleDetails; argument order must
     * follow that.
     */
    @GET("api/v1/ScheduleEnrollmentRequest/GetByModuleID/{moduleID}/{courseID}")
    Call<ModelILTSchedule> getIltRequestResponse(
            @Header("Authorization") String auth_token,
            @Path("moduleID") int moduleID,
            @Path("courseID") int courseID);

    /**
     * Reads bookmarking entries for one course and module pair.
     */
    @GET("api/v1/Scorm/Mobile/{courseId}/{moduleId}")
    Call<List<ModelBookmarkingData>> getBookmarkingData(
            @Header("Authorization") String auth_token,
            @Path("courseId") int courseId,
            @Path("moduleId") int moduleId);

    /**
     * postBookmarkingDataSync posts to the same MobileV3 URL. The two differ only in the list
     * element type the converter serializes, ModelBookmarkingData here and BookmarkRecord there,
     * so the element types must serialize to the same field names for both calls to be read the
     * same way.
     */
    @POST("api/v1/Scorm/MobileV3")
    Call<Void> postBookmarkingData(
            @Header("Authorization") String auth_token,
            @Body List<ModelBookmarkingData> data);

    /**
     * Same endpoint as postBookmarkingData, fed from BookmarkRecord entries instead.
     */
    @POST("api/v1/Scorm/MobileV3")
    Call<Void> postBookmarkingDataSync(
            @Header("Authorization") String auth_token,
            @Body List<BookmarkRecord> data);

    /**
     * No Authorization header, so it can run before login; the org code is one percent-encoded
     * segment.
     */
    @GET("api/v1/Version/GetAndroidVersionV2/true/{OrgCode}")
    Call<ModelVersionHistory> getLatestVersionNew(@Path("OrgCode") String orgCode);

    /**
     * Both paging values are ints written as decimal text in order: pageIndex, then pageSize.
     */
    @GET("api/v1/ILTTrainingAttendance/GetILTCourses/{pageIndex}/{pageSize}")
    Call<List<ModelScheduleNewDetails>> getNewScheduleList(@Header("Authorization") String auth_token,
                                                           @Path("pageIndex") int pageIndex,
                                                           @Path("pageSize") int pageSize);

    /**
     * Paging comes first, then courseID, then moduleID, so four int arguments must be given in
     * exactly that order.
     */
    @GET("api/v1/ILTTrainingAttendance/GetILTSchedules/{pageIndex}/{pageSize}/{courseID}/{moduleID}")
    Call<List<ModelSchedule>> getNewScheduleDetailsList(@Header("Authorization") String auth_token,
                                                        @Path("pageIndex") int pageIndex,
                                                        @Path("pageSize") int pageSize,
                                                        @Path("courseID") int courseID,
                                                        @Path("moduleID") int moduleID);

    //ILTRequestResponse/GetByModuleID
    @GET("api/v1/ILTRequestResponse/GetByModuleID/{moduleID}/{courseID}")
    Call<ModelILTSchedule> getIltRequestResponseNEW(
            @Header("Authorization") String auth_token,
            @Path("moduleID") int moduleID,
            @Path("courseID") int courseID);

    /**
     * The ModelEnrollmentRequest body is converter-serialized, and the reply is parsed into
     * EnrollmentRequestResponseModel.
     */
    @POST("api/v1/ScheduleEnrollmentRequest")
    Call<EnrollmentRequestResponseModel> postEnrollmentRequest(@Header("Authorization") String auth_token,
                                                               @Body ModelEnrollmentRequest postRequest);

    /**
     * Reads the requested-from record for the given course.
     */
    @GET("api/v1/ScheduleEnrollmentRequest/GetCourseRequestedFrom/{courseID}")
    Call<ModelCourseRequested> getCourseRequested(
            @Header("Authorization") String auth_token,
            @Path("courseID") int courseID);

    /**
     * Topics for one article category, selected by inputID.
     */
    @GET("api/v1/InterestingArticles/ArticleCategoryById/{id}")
    Call<List<ModelInterestingArticleTopics>> getArticleTopics(@Header("Authorization") String auth_token,
                                                               @Path("id") int inputID);

    /**
     * inputID picks the category and searchArticle is percent-encoded into the next segment; a
     * null search throws.
     */
    @GET("api/v1/InterestingArticles/ArticleSearch/{id}/{searchArticle}")
    Call<List<ModelInterestingArticleTopics>> searchInterestingArticle(@Header("Authorization") String auth_token,
                                                                       @Path("id") int inputID,
                                                                       @Path("searchArticle") String searchArticle);

    /**
     * Root-anchored by its leading slash; the query is percent-encoded into one segment.
     */
    @GET("/api/v1/NewsUpdates/Search/{query}")
    Call<List<ModelNewsUpdate>> searchNews(@Header("Authorization") String auth_token,
                                           @Path("query") String query);

    /**
     * Every named part goes through the configured converter, including the int ids, while the
     * unnamed MultipartBody.Part must carry its own part name. Retrofit throws if that unnamed
     * part is null.
     */
    @Multipart
    @POST("api/v1/DiscussionForum")
    Call<ModelDiscussionNew> createDiscussionTopic(@Header("Authorization") String auth_token,
                                                   @Part("Id") int id,
                                                   @Part("PostId") int PostId,
                                                   @Part("CourseId") int CourseId,
                                                   @Part("SubjectText") String SubjectText,
                                                   @Part("filePath") String filePath,
                                                   @Part("fileType") String fileType,
                                                   @Part MultipartBody.Part part);

    /**
     * Despite the check-style name, this parses the full List<ModelSurvey> for the id; callers
     * decide existence from what comes back.
     */
    @GET("api/v1/SurveyManagement/GetBySurveyId/{id}")
    Call<List<ModelSurvey>> checkSurveyExist(@Header("Authorization") String auth_token,
                                             @Path("id") int id);

    /**
     * Fetches one assignment by its id.
     */
    @GET("api/v1/Courses/GetCoursesAssignment/{AssignmentId}")
    Call<ModelAssignmentResponse> getAssignment(@Header("Authorization") String auth_token,
                                                @Path("AssignmentId") int AssignmentId);

    /**
     * Shares ModelCheckAssignmentRequest with checkAssignmentSubmit, so one request object can
     * drive both the detail lookup and the submitted check.
     */
    @POST("api/v1/Courses/GetAssignmentDetailsById")
    Call<ModelAssignmentDetail> getAssignmentById(@Header("Authorization") String auth_token,
                                                  @Body ModelCheckAssignmentRequest request);

    /**
     * Boolean reply for the same request shape as getAssignmentById.
     */
    @POST("api/v1/Courses/CheckAssignmentSubmitted")
    Call<Boolean> checkAssignmentSubmit(@Header("Authorization") String auth_token,
                                        @Body ModelCheckAssignmentRequest request);

    /**
     * Multipart upload where the text and int values are named parts written by the converter and
     * the file travels as the unnamed MultipartBody.Part. The reply is ModelAssignmentDetail.
     */
    @Multipart
    @POST("api/v1/Courses/AddAssignmentDetails")
    Call<ModelAssignmentDetail> uploadAssignment(@Header("Authorization") String auth_token,
                                                 @Part("filePath") String filePath,
                                                 @Part("fileType") String fileType,
                                                 @Part("textAnswer") String textAnswer,
                                                 @Part("assignmentId") int AssignmentId,
                                                 @Part("CourseId") int CourseId,
                                                 @Part MultipartBody.Part part);

    @POST("api/v1/Courses/AddAssignmentDetails")
    Call<ModelAssignSubmitResponse> addAssignmentDetails(@Header("Authorization") String auth_token,
                                                         @Field("filePath") String filePath,
                                                         @Field("fileType") String fileType,
                                                         @Field("textAnswer") String textAnswer,
                                                         @Field("assignmentId") int AssignmentId,
                                                         @Field("CourseId") int CourseId,
                                                         @Field("fileForUpload") Bitmap fileForUpload);

    /**
     * Both numeric segments are fixed in the template and cannot be set by the caller.
     */
    @GET("api/v1/GamificationMobilePackage/1/2")
    Call<List<ModelGamificationVersions>> getGamificationVersionList(@Header("Authorization") String auth_token);

    /**
     * getMyReportingTeamMembersList hits the same URL but parses the list as
     * ModelMyTeamMembersInfo; the method chosen decides the element type.
     */
    @GET("api/v1/user/GetUserMyTeam")
    Call<List<ModelMyTeam>> getMyTeam(@Header("Authorization") String auth_token);

    /**
     * Same request as getMyTeam, with a different element type.
     */
    @GET("api/v1/user/GetUserMyTeam")
    Call<List<ModelMyTeamMembersInfo>> getMyReportingTeamMembersList(@Header("Authorization") String auth_token);

    /**
     * Shares its endpoint with getManagerEvaluationByPercentage. This overload-like pair differs
     * in body and element types: ModelTeamMebersRequest into ModelMyTeamMembersInfo here.
     */
    @POST("api/v1/AnalyticalDashboard/GetDashboardCourseData")
    Call<List<ModelMyTeamMembersInfo>> getMyTeamMembersList(@Header("Authorization") String auth_token,
                                                            @Body ModelTeamMebersRequest dashboardRequest);

    /**
     * This method and the two that follow all post to GetCompetencyMasterCourseDetails. Each pairs
     * a different body class with a different list element type, so the request class used should
     * match what that reply type expects.
     */
    @POST("api/v1/mycourses/GetCompetencyMasterCourseDetails")
    Call<List<ModelCompetencyMasterList>> getCompetencyMasterDertails(@Header("Authorization") String auth_token,
                                                                      @Body ModelCompetencyMaster competencyMaster);

    /**
     * Second of the three GetCompetencyMasterCourseDetails calls, with a
     * ModelManagerDashboardRequest body.
     */
    @POST("api/v1/mycourses/GetCompetencyMasterCourseDetails")
    Call<List<ModelManagerDashboard>> getManagerEvaluation(@Header("Authorization") String auth_token,
                                                           @Body ModelManagerDashboardRequest dashboardRequest);

    /**
     * Third variant on the same endpoint, parsing ModelManagerEvaluationCourses.
     */
    @POST("api/v1/mycourses/GetCompetencyMasterCourseDetails")
    Call<List<ModelManagerEvaluationCourses>> getManagerEvaluatedCourses(@Header("Authorization") String auth_token,
                                                                         @Body ModelRequestManagerEvalCourses request);

    /**
     * Takes the same ModelManagerDashboardRequest as getManagerEvaluation but a different
     * endpoint, and returns one object rather than a list.
     */
    @POST("api/v1/mycourses/GetManagerEvaluationData")
    Call<ModelBulkManagerEvaluationDetails> getBulkManagerEvaluation(@Header("Authorization") String auth_token,
                                                                     @Body ModelManagerDashboardRequest dashboardRequest);


    //GET App  Version Name
    @GET("api/v1/Version/GetAndroidVersion/true")
    Call<ModelVersionHistory> getLatestVersion();

    /**
     * Root-anchored by its leading slash; the total is parsed as an Integer, which is null for an
     * empty body.
     */
    @GET("/api/v1/RewardPoints/GetRewarPointTotalUser")
    Call<Integer> getRewardPointUser(@Header("Authorization") String auth_token);

    /**
     * Root-anchored count that pairs with the paged getRewardPoints for working out the number of
     * pages.
     */
    @GET("/api/v1/RewardPoints/GetRewarPointUser/count")
    Call<Integer> getRewardCount(@Header("Authorization") String auth_token);

    /**
     * Relative path with paging ints: index first, then pageSize.
     */
    @GET("api/v1/RewardPoints/GetRewarPointUser/{index}/{pageSize}")
    Call<List<ModelRewardList>> getRewardPoints(@Header("Authorization") String auth_token,
                                                @Path("index") int index,
                                                @Path("pageSize") int pageSize);

    /**
     * The date String goes into one segment and is percent-encoded, so any '/' in it becomes %2F
     * rather than splitting the path.
     */
    @GET("api/v1/RewardPoints/GetRewarPointDetails/{rewardDate}")
    Call<List<ModelRewardPointDetails>> getRewardPointsDetails(@Header("Authorization") String auth_token,
                                                               @Path("rewardDate") String date);

    /**
     * Root-anchored GetValue call with its own reply type, ModeliltAttendanceStatus.
     */
    @GET("/api/v1/ConfigurableParameters/GetValue/AttendanceOnCurrentDate")
    Call<ModeliltAttendanceStatus> getConfigIltAttendanceStatus(@Header("Authorization") String auth_token);

    // SSO Login API
    @POST("api/v1/saml/GetUserName")
    Call<ResponseGetSSOUser> postSSOUUID(@Body ModelUUID requestUUID);


    /**
     * No Authorization header, since it is used without a session; the body is
     * converter-serialized.
     */
    @POST("api/v1/user/ForgotPassword")
    Call<ModelForgotPassword> forgotPassword(
            @Body ModelForgotPasswordRequest request
    );

    /**
     * Also unauthenticated; a Boolean reply tells whether the OTP step succeeded.
     */
    @POST("api/v1/user/GetAuthenticationOTP")
    Call<Boolean> getAuthenticationOTP(
            @Body ModelAuthenticateOTP request
    );

    /**
     * A POST with only the header, so the body is empty; the reply is an Integer code.
     */
    @POST("api/v1/user/CheckUserToken")
    Call<Integer> checkUserToken(@Header("Authorization") String auth_token);

    /**
     * The POST sets the flag on the same path that getTermsConditionPasswordFlag reads with GET;
     * the verb alone separates them.
     */
    @POST("api/v1/User/TermsConditionsAccepted")
    Call<ModelTermsAndConditionsResponse> postTermsConditionFlag(@Header("Authorization") String auth_token);

    /**
     * Returns the terms text as a ModelTerms.
     */
    @GET("api/v1/Version/GetTermsAndConditions")
    Call<ModelTerms> getTermsCondition(@Header("Authorization") String auth_token);

    /**
     * GET on the TermsConditionsAccepted path, parsed into ModelIsTermsAndPassword.
     */
    @GET("api/v1/User/TermsConditionsAccepted")
    Call<ModelIsTermsAndPassword> getTermsConditionPasswordFlag(@Header("Authorization") String auth_token);

    /**
     * Void reply with an empty POST body; only the status code indicates success.
     */
    @POST("api/v1/user/userlogout")
    Call<Void> logOut(
            @Header("Authorization") String auth_token);

    /**
     * Unauthenticated, like the other password and OTP recovery calls.
     */
    @POST("api/v1/user/NewPassword")
    Call<Boolean> createNewPassword(
            @Body ModelNewPassword request
    );

    /**
     * Unauthenticated OTP check with a Boolean reply.
     */
    @POST("api/v1/user/ForgotPasswordotp")
    Call<Boolean> verifyOTP(
            @Body ModelVerifyOTP request
    );

    /**
     * Shares ModelMobilePermissions with getUserPermissions, though the endpoints differ.
     */
    @GET("api/v1/User/GetMobilePermissions")
    Call<List<ModelMobilePermissions>> getMobilePermissions(@Header("Authorization") String auth_token);

    /**
     * Role permissions parsed into the same element type as getMobilePermissions.
     */
    @GET("api/v1/rolepermission/GetUserPermissions")
    Call<List<ModelMobilePermissions>> getUserPermissions(@Header("Authorization") String auth_token);

    /**
     * Not the same call as getOrganizationDetails; see that method for the other model and path.
     */
    @GET("api/v1/user/GetOrganizationDetails")
    Call<ModelOrganizationDetails> getOrganizationDetail(@Header("Authorization") String auth_token);

    /**
     * Reads the token owner's profile, the same ModelProfile type getUserByID returns.
     */
    @GET("api/v1/user/GetUserProfile")
    Call<ModelProfile> getUserDetails(@Header("Authorization") String auth_token);

    /**
     * The raw ResponseBody is buffered and unparsed, so callers read any status text themselves.
     */
    @POST("api/v1/User/ChangeUserPassword")
    Call<ResponseBody> changePassword(
            @Header("Authorization") String auth_token,
            @Body ModelChangePassword modelChangePassword);

    /**
     * The picture goes inside a converter-serialized ModelPictureUpload body, not as multipart.
     */
    @POST("api/v1/user/ProfilePictureUpload")
    Call<ResponseBody> uploadProfilePicture(@Header("Authorization") String auth_token,
                                            @Body ModelPictureUpload modelPictureUpload);

    /**
     * This path sits under api/Notification, without the v1 segment the other endpoints use.
     */
    @GET("api/Notification/tlsnotification/count")
    Call<Integer> getNotificationCount(@Header("Authorization") String auth_token);


    /**
     * readAllCount posts to the same URL with a typed body. Here the String body is written by the
     * configured converter, so how the text appears on the wire depends on which converter handles
     * String.
     */
    @POST("api/Notification/TlsNotification/MarkAllAsRead")
    Call<Boolean> markAllAsRead(@Header("Authorization") String auth_token, @Body String empty);


    /**
     * The literal null is fixed text between PageSize and notificationType, so 1, 20 and a type
     * yield .../1/20/null/<type>.
     */
    @GET("api/Notification/tlsnotification/{PageIndex}/{PageSize}/null/{notificationType}")
    Call<List<ModelNotification>> getNotification(@Header("Authorization") String auth_token,
                                                  @Path("PageIndex") int PageIndex,
                                                  @Path("PageSize") int PageSize,
                                                  @Path("notificationType") String notificationType);

    /**
     * A POST with no body, so Retrofit sends an empty one; the id sits in the last segment.
     */
    @POST("api/Notification/tlsnotification/Read/{NotificationID}")
    Call<Boolean> readNotification(@Header("Authorization") String auth_token,
                                   @Path("NotificationID") int NotificationID);

    /**
     * Same URL as markAllAsRead, with a ModelRequestNotification body instead of a String.
     */
    @POST("api/Notification/TlsNotification/MarkAllAsRead")
    Call<Boolean> readAllCount(@Header("Authorization") String auth_token, @Body ModelRequestNotification request);

    /**
     * Paging ints in order: index, then pageSize; getILTSchedulesCount supplies the total.
     */
    @GET("api/v1/ILTTrainingAttendance/{index}/{pageSize}")
    Call<List<ModelScheduleDetails>> getILTSchedules(@Header("Authorization") String auth_token,
                                                     @Path("index") int index,
                                                     @Path("pageSize") int pageSize);

    /**
     * Integer count paired with getILTSchedules for paging.
     */
    @GET("api/v1/ILTTrainingAttendance/Count")
    Call<Integer> getILTSchedulesCount(@Header("Authorization") String auth_token);


    /**
     * A GET that enrolls, anchored at the host root by its leading slash; the reply is an Integer
     * code.
     */
    @GET("/api/v1/mycourses/enrollCourse/{CourseId}")
    Call<Integer> enrollForCourse(@Header("Authorization") String auth_token,
                                  @Path("CourseId") int CourseId);

    /**
     * Integer reply for the given course; the meaning of each code is set by the server.
     */
    @GET("api/v1/mycourses/IsCourseApplicableToUser/{courseId}")
    Call<Integer> getIsCourseApplicable(@Header("Authorization") String auth_token,
                                        @Path("courseId") int courseId);

    /**
     * A ModelILTInfo body selects the session, and the reply is a list of attendance entries.
     */
    @POST("api/v1/ILTTrainingAttendance/GetDetailsForUserAttendance")
    Call<List<ModelAttendanceCalender>> getAttendanceDetails(
            @Header("Authorization") String auth_token,
            @Body ModelILTInfo requestBody);


    /**
     * The whole answer list is serialized as one body; Void means only the status code is
     * reported.
     */
    @POST("api/v1/CourseFeedback/SubmitFeedback")
    Call<Void> postFeedback(@Header("Authorization") String auth_token,
                            @Body List<ModelFeedbackSubmit> list);

    /**
     * configId selects the feedback set; its value can come from getFeedbackConfigurationID.
     */
    @GET("api/v1/CourseFeedback/GetFeedbackByConfigurationId/{configId}")
    Call<List<ModelFeedbackQuestion>> getFeedbackQuestions(
            @Header("Authorization") String auth_token,
            @Path("configId") int configId);

    /**
     * Returns the configuration id as a String, while getFeedbackQuestions takes an int configId,
     * so callers must parse it before passing it on.
     */
    @GET("api/v1/Courses/GetFeedbackConfigurationID/{feedbackId}")
    Call<String> getFeedbackConfigurationID(
            @Header("Authorization") String auth_token,
            @Path("feedbackId") int feedbackId);


    /**
     * Six path values in a fixed order. Three String ids are percent-encoded, then three booleans
     * written as true or false, so argument order has to match the template exactly.
     */
    @GET("api/v1/AssessmentQuestion/GetAssessmentReview/{CourseId}/{ModuleId}/{AssessmentSheetConfigId}/{IsPreAssessment}/{IsContentAssessment}/{IsAdaptiveLearning}")
    Call<List<ModelAssessmentReview>> getReviewQuestion(
            @Header("Authorization") String auth_token,
            @Path("CourseId") String CourseId,
            @Path("ModuleId") String ModuleId,
            @Path("AssessmentSheetConfigId") String AssessmentSheetConfigId,
            @Path("IsPreAssessment") boolean IsPreAssessment,
            @Path("IsContentAssessment") boolean IsContentAssessment,
            @Path("IsAdaptiveLearning") boolean IsAdaptiveLearning);


    /**
     * Same six-segment pattern as getReviewQuestion; assessmentConfigurationID is a String,
     * matching what getAssessmentConfigID returns.
     */
    @GET("api/v1/AssessmentQuestion/GetQuestions/{courseID}/{moduleID}/{assessmentConfigurationID}/{isPreAssessment}/{isContentAssessment}/{isAdaptiveLearning}")
    Call<List<ModelAssessmentQuestions>> getAssessmentQuestions(
            @Header("Authorization") String auth_token,
            @Path("courseID") String CourseID,
            @Path("moduleID") String ModuleID,
            @Path("assessmentConfigurationID") String assessmentConfigurationID,
            @Path("isPreAssessment") boolean isPreAssessment,
            @Path("isContentAssessment") boolean isContentAssessment,
            @Path("isAdaptiveLearning") boolean isAdaptiveLearning);

    //Start Assessment
    @POST("api/v1/AssessmentQuestion/StartAssessment")
    Call<String> startAssessment(@Header("Authorization") String auth_token,
                                 @Body ModelStartAssessment modelStartAssessment);

    /**
     * Posts a ModelSubmitAssessment and parses ModelPostAssessmentResponse, the same reply type
     * the adaptive submission uses.
     */
    @POST("api/v1/AssessmentQuestion/PostAssessmentQuestion")
    Call<ModelPostAssessmentResponse> postAssessmentQuestion(@Header("Authorization") String auth_token,
                                                             @Body ModelSubmitAssessment modelSubmitAssessment);

    //Adaptive Assessment
    @POST("/api/v1/AssessmentQuestion/PostAdaptiveAssessment")
    Call<ModelPostAssessmentResponse> postAdaptiveQuestionOption(@Header("Authorization") String auth_token,
                                                                 @Body ModelSubmitAdaptiveAssessment modelSubmitAdaptiveAssessment);

    //Manager Evaluation
    @GET("api/v1/AssessmentQuestion/GetManagerEvaluationQuestionsDetails/{courseID}/{moduleID}/")
    Call<List<ModelAssessmentQuestions>> getAssessmentQuestionsForManager(@Header("Authorization") String auth_token,
                                                                          @Path("courseID") int courseID,
                                                                          @Path("moduleID") int moduleID);
    //Manager Evaluation
    @POST("api/v1/AssessmentQuestion/PostManagerEvaluation")
    Call<ModelPostAssessmentResponseManager> postAssessmentQuestionManager(@Header("Authorization") String auth_token,
                                                                           @Body ModelManagerEvaluation modelManagerEvaluation);

    /**
     * Boolean reply telling whether a new OTP was issued.
     */
    @POST("api/v1/ILTTrainingAttendance/RegenerateOTP")
    Call<Boolean> postResendOTP(@Header("Authorization") String auth_token,
                                @Body ModelResendOTPData modelResendOTPData);

    /**
     * A list body serialized as one array; the reply is the raw buffered ResponseBody.
     */
    @POST("api/v1/ILTTrainingAttendance")
    Call<ResponseBody> postILTAttendance(@Header("Authorization") String auth_token,
                                         @Body List<ModelPostAttendance> modelPostAttendance);

    /**
     * Same URL as postRequest, but with a ModelPostAvailability body.
     */
    @POST("api/v1/ILTRequestResponse/PostRequest")
    Call<ResponseBody> postAvailability(@Header("Authorization") String auth_token,
                                        @Body ModelPostAvailability modelPostAvailability);

    /**
     * Posts a ModelCoursePreReqData body and parses ModelPreReqStatus.
     */
    @POST("api/v1/Courses/GetPrerequisiteCourseStatus")
    Call<ModelPreReqStatus> getPreRequisiteStatus(@Header("Authorization") String auth_token,
                                                  @Body ModelCoursePreReqData coursePreReqData);


    /**
     * Void reply; only the HTTP status shows whether the request was accepted.
     */
    @POST("api/v1/c/coursesenrollrequest/PostCourseRequest")
    Call<Void> requestForCourse(@Header("Authorization") String auth_token,
                                @Body ModelRequestForCourse modelRequestForCourse);


    //User Settings
    @GET("api/v1/user/UserSetting/{index}/{pageSize}")
    Call<List<ModelSettings>> getUserSetting(@Header("Authorization") String auth_token,
                                             @Path("index") int index,
                                             @Path("pageSize") int pageSize);

    //My Competencies
    @GET("/api/v1/mycourses/GetUserCurrentJobRoleCompetencies")
    Call<CompetencyskillArray> getCompetencyskill(@Header("Authorization") String auth_token);


    /**
     * The body filters the course list; the reply elements are ModelUserCourse, not the
     * ModelCourseDetails used by the GET listings.
     */
    @POST("api/v1/mycourses/GetAllUserCourses")
    Call<List<ModelUserCourse>> getUserCourses(@Header("Authorization") String auth_token,
                                               @Body ModelUserCourseRequest request);

    /**
     * Same endpoint as getMyTeamMembersList, paired with the percentage request body and
     * ModelManagerDashboard elements.
     */
    @POST("api/v1/AnalyticalDashboard/GetDashboardCourseData")
    Call<List<ModelManagerDashboard>> getManagerEvaluationByPercentage(@Header("Authorization") String auth_token,
                                                                       @Body ModelManagerDashboardPercentageRequest request);


    /**
     * Root-anchored paged search with page, then pageSize, then search; search is percent-encoded,
     * and null throws.
     */
    @GET("/api/v1/MySuggestion/{page}/{pageSize}/{search}")
    Call<List<ModelMySuggestion>> getMySuggestion(@Header("Authorization") String auth_token,
                                                  @Path("page") int page,
                                                  @Path("pageSize") int pageSize,
                                                  @Path("search") String search);

    /**
     * Root-anchored, with an Integer page number for the authoring id.
     */
    @GET("/api/v1/AuthoringMaster/GetPageNumber/{AuthoringId}")
    Call<Integer> getPageNo(@Header("Authorization") String auth_token,
                            @Path("AuthoringId") int AuthoringId);

    /**
     * Relative path that maps a module id to an authoring id, which getPageNo and
     * getAuthoringDetail take.
     */
    @GET("api/v1/AuthoringMaster/GetAuthoringMasterIdByModuleID/{ModuleId}")
    Call<Integer> getAuthoringMasterId(@Header("Authorization") String auth_token,
                                       @Path("ModuleId") int ModuleId);


    /**
     * Root-anchored; the three ints go in as AuthoringId, PageNo, then StartPage.
     */
    @GET("/api/v1/AuthoringMaster/GetDetailsByAuthoringId/{AuthoringId}/{PageNo}/{StartPage}")
    Call<List<ModuleAuthoringDetails>> getAuthoringDetail(@Header("Authorization") String auth_token,
                                                          @Path("AuthoringId") int AuthoringId,
                                                          @Path("PageNo") int PageNo,
                                                          @Path("StartPage") int StartPage
    );

    /**
     * Despite the get prefix, this posts one analytics entry and returns the raw buffered
     * ResponseBody.
     */
    @POST("api/v1/g/Product/ProductAccessibilityEntry")
    Call<ResponseBody> getProfabAnalytics(@Header("Authorization") String auth_token,
                                          @Body ModelGetProFabProductAnalytics modelGetProFabProductAnalytics);

    /**
     * Category list for the product catalog.
     */
    @GET("api/v1/g/Product/GetCategory")
    Call<List<ModelProfrabCategories>> getProfabCategories(@Header("Authorization") String auth_token);

    /**
     * The categoryId sits directly under api/v1/g/Product, beside literal segments such as
     * GetCategory on the same base path.
     */
    @GET("api/v1/g/Product/{categoryId}")
    Call<List<ModelProfabProducts>> getProfabFilteredProducts(@Header("Authorization") String auth_token,
                                                              @Path("categoryId") int categoryId);

    /**
     * Batch form of getProfabAnalytics: a list of entries serialized as one array body.
     */
    @POST("api/v1/g/Product/ProductAccessibilityEntries")
    Call<ResponseBody> getProfabCompareAnalytics(@Header("Authorization") String auth_token,
                                                 @Body List<ModelGetProFabProductAnalytics> analytics);

    /**
     * Unfiltered product list; getProfabFilteredProducts narrows it by category id.
     */
    @GET("api/v1/g/Product")
    Call<List<ModelProfabProducts>> getProfabProducts(@Header("Authorization") String auth_token);

    /**
     * Master test details for one job role id, parsed as a list.
     */
    @GET("api/v1/JobRole/GetMasterTestCourseDetails/{JobRoleId}")
    Call<List<MasterTestModel>> getMasterTest(@Header("Authorization") String auth_token,
                                              @Path("JobRoleId") int JobRoleId);

}
