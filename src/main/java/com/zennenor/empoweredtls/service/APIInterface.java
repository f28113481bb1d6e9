/*
 * Declares the server's endpoints as Retrofit calls, grouped by feature;
 * RetrofitClient.getClient() creates the implementation, and each returned Call runs through
 * enqueue or execute. Path values are URL-encoded into the relative URL, @Body objects are
 * serialized by the client's converter, and @Field values go in a form-encoded body. The version,
 * on-premise, token and password-recovery endpoints take no Authorization header. The token
 * endpoint returns the token type and access token that the other calls join into that header.
 */
package com.zennenor.empoweredtls.service;

import com.zennenor.empoweredtls.model.EnrollmentRequestResponseModel;
import com.zennenor.empoweredtls.model.ModelAttendanceCalender;
import com.zennenor.empoweredtls.model.ModelILTInfo;
import com.zennenor.empoweredtls.model.ModelScheduleNewDetails;
import com.zennenor.empoweredtls.model.ModelCourseRequested;
import com.zennenor.empoweredtls.model.ModelEnrollmentRequest;
import com.zennenor.empoweredtls.model.CertificateResponseModel;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.CourseReminderRequestModel;
import com.zennenor.empoweredtls.model.CourseReminderResponseModel;
import com.zennenor.empoweredtls.model.ModelMySuperVisor;
import com.zennenor.empoweredtls.model.ModelMyTeam;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelPictureUpload;
import com.zennenor.empoweredtls.model.ModelJobRoleType;
import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.empoweredtls.model.AddJobRole;
import com.zennenor.empoweredtls.model.CompetencySkill;
import com.zennenor.empoweredtls.model.ModelProfileRequest;
import com.zennenor.empoweredtls.model.ModelRequestGetMasterId;
import com.zennenor.empoweredtls.model.ModelResponseGetMasterId;
import com.zennenor.empoweredtls.model.ModelUserCourse;
import com.zennenor.empoweredtls.model.ModelUserProgressRequest;
import com.zennenor.empoweredtls.model.TeamReminderRequestModel;
import com.zennenor.empoweredtls.model.ModelBannerPaths;
import com.zennenor.empoweredtls.model.ModelAdaptiveHeader;
import com.zennenor.empoweredtls.model.ModelInterestingArticle;
import com.zennenor.empoweredtls.model.ModelAdaptiveQuestion;
import com.zennenor.empoweredtls.model.ModelAssessmentHeader;
import com.zennenor.empoweredtls.model.ModelAssessmentQuestions;
import com.zennenor.empoweredtls.model.ModelAssessmentReview;
import com.zennenor.empoweredtls.model.ModelAssignment;
import com.zennenor.empoweredtls.model.ModelCalenderEvents;
import com.zennenor.empoweredtls.model.ModelCalenderRequestBody;
import com.zennenor.empoweredtls.model.ModelBlobStorageStatus;
import com.zennenor.empoweredtls.model.ModelChangePassword;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCoursePreReqData;
import com.zennenor.empoweredtls.model.ModelDiscussion;
import com.zennenor.empoweredtls.model.ModelFeedbackQuestion;
import com.zennenor.empoweredtls.model.ModelGetMultiLangModule;
import com.zennenor.empoweredtls.model.ModelILTSchedule;
import com.zennenor.empoweredtls.model.ModelIsTermsAndPassword;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.empoweredtls.model.ModelMySuggestion;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.model.ModelMobilePermissions;
import com.zennenor.empoweredtls.model.ModelGetProFabProductAnalytics;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.model.ModelNestedSurveyOptions;
import com.zennenor.empoweredtls.model.ModelNestedSurveyQuestion;
import com.zennenor.empoweredtls.model.ModelNewPassword;
import com.zennenor.empoweredtls.model.ModelNotification;
import com.zennenor.empoweredtls.model.ModelOnPremiseFlag;
import com.zennenor.empoweredtls.model.ModelOpinionPoll;
import com.zennenor.empoweredtls.model.ModelOrganizationDetails;
import com.zennenor.empoweredtls.model.ModelPostAssessmentResponse;
import com.zennenor.empoweredtls.model.ModelPostAvailability;
import com.zennenor.empoweredtls.model.ModelPreReqStatus;
import com.zennenor.empoweredtls.model.ModelQuizCorner;
import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.empoweredtls.model.ModelProfrabCategories;
import com.zennenor.empoweredtls.model.ModelPostFeedback;
import com.zennenor.empoweredtls.model.ModelPostRating;
import com.zennenor.empoweredtls.model.ModelPreReqStatus;
import com.zennenor.empoweredtls.model.ModelQuizCorner;
import com.zennenor.empoweredtls.model.ModelRatingNReviewMaster;
import com.zennenor.empoweredtls.model.ModelRequestForCourse;
import com.zennenor.empoweredtls.model.ModelRequestGetContentPath;
import com.zennenor.empoweredtls.model.ModelRequestNestedSurvey;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAssessment;
import com.zennenor.empoweredtls.model.ModelSaveAuthoringOptionResponse;
import com.zennenor.empoweredtls.model.ModelSaveAuthoringVideoOption;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.model.ModelTODOObject;
import com.zennenor.empoweredtls.model.ModelSurveyQuestion;
import com.zennenor.empoweredtls.model.ModelTerms;
import com.zennenor.empoweredtls.model.ModelTermsAndConditionsResponse;
import com.zennenor.empoweredtls.model.ModelUserProgress;
import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.empoweredtls.model.ModelFeedCommentRequest;
import com.zennenor.empoweredtls.model.ModelFeedCommentsDetails;
import com.zennenor.empoweredtls.model.ModelLikeFeedResponse;
import com.zennenor.empoweredtls.model.ModelWallFeedDetails;
import com.zennenor.empoweredtls.model.ModuleAuthoringDetails;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The LMS server's REST API. Calls that need a signed-in user take the Authorization header
 * "token_type access_token" as their first argument.
 */
public interface APIInterface {

    /**
     * Needs no token, so it can run before sign-in; orgCode is URL-encoded into the path.
     */
    @GET("api/v1/version/{orgCode}")
    Call<ModelVersionHistory> getLatestVersionNew(@Path("orgCode") String orgCode);

    /**
     * Also called without a token and keyed by organisation code.
     */
    @GET("api/v1/organization/{orgCode}/onpremise")
    Call<ModelOnPremiseFlag> getOnPremiseFlag(@Path("orgCode") String orgCode);

    /**
     * Sends all eight values as a form-encoded body, with the int flags as decimal text, so an
     * isSAML of 0 becomes "0"; the reply holds the token type and access token for later headers.
     */
    @FormUrlEncoded
    @POST("token")
    Call<ModelLoginResponse> getLoginToken(@Field("username") String userId, @Field("password") String password,
                                           @Field("org_code") String orgCode, @Field("grant_type") String grantType,
                                           @Field("imei_no") String imeiNo, @Field("isLoggedin_web") int isLoggedinWeb,
                                           @Field("isSAML") int isSaml, @Field("deviceToken") String deviceToken);

    /**
     * The organisation comes from the token in the header, not from a path value.
     */
    @GET("api/v1/organization")
    Call<ModelOrganizationDetails> getOrganizationDetail(@Header("Authorization") String auth);

    /**
     * Only the header identifies the token being checked, and the reply is a bare Integer instead
     * of a model object.
     */
    @GET("api/v1/user/checktoken")
    Call<Integer> checkUserToken(@Header("Authorization") String auth);

    /**
     * A GET carrying only the token; both flags come back in one object.
     */
    @GET("api/v1/user/termsandpasswordflag")
    Call<ModelIsTermsAndPassword> getTermsConditionPasswordFlag(@Header("Authorization") String auth);

    @GET("api/v1/organization/blobstoragestatus")
    Call<ModelBlobStorageStatus> getBlobStorageStatus(@Header("Authorization") String auth);

    @GET("api/v1/terms")
    Call<ModelTerms> getTermsCondition(@Header("Authorization") String auth);

    /**
     * A POST with no body, so the token alone identifies who accepts.
     */
    @POST("api/v1/terms/accept")
    Call<ModelTermsAndConditionsResponse> postTermsConditionFlag(@Header("Authorization") String auth);

    /**
     * Form-encoded and sent without a token, because the user cannot sign in at this point; the
     * reply body is read as a String.
     */
    @FormUrlEncoded
    @POST("api/v1/user/forgotpassword")
    Call<String> getForgotPasswordOtp(@Field("UserID") String userId, @Field("OrgCode") String orgCode);

    /**
     * No Authorization header: everything the server needs travels in the serialized model, and
     * the answer is a Boolean.
     */
    @POST("api/v1/user/newpassword")
    Call<Boolean> createNewPassword(@Body ModelNewPassword model);

    /**
     * Unlike createNewPassword, this call needs the signed-in user's token.
     */
    @POST("api/v1/user/changepassword")
    Call<Boolean> changePassword(@Header("Authorization") String auth, @Body ModelChangePassword model);

    // surveys, polls and quizzes

    @GET("api/v1/survey")
    Call<List<ModelSurvey>> getSurveyList(@Header("Authorization") String auth);

    /**
     * surveyId is an int that becomes a decimal path segment; the reply is a list of ModelSurvey.
     */
    @GET("api/v1/survey/{surveyId}/exist")
    Call<List<ModelSurvey>> checkSurveyExist(@Header("Authorization") String auth, @Path("surveyId") int surveyId);

    /**
     * Keyed by lcmsId, as the nestedsurvey calls below are, while the plain survey calls use
     * surveyId.
     */
    @GET("api/v1/survey/{lcmsId}/isnested")
    Call<Boolean> getIsSurveyNested(@Header("Authorization") String auth, @Path("lcmsId") int lcmsId);

    @GET("api/v1/survey/{surveyId}/questions")
    Call<List<ModelSurveyQuestion>> getSurvey(@Header("Authorization") String auth, @Path("surveyId") int surveyId);

    @GET("api/v1/nestedsurvey/{lcmsId}/rootquestion")
    Call<List<ModelNestedSurveyQuestion>> getRootQuestion(@Header("Authorization") String auth, @Path("lcmsId") int lcmsId);

    /**
     * Both ids go into the path, lcmsId first, then questionId.
     */
    @GET("api/v1/nestedsurvey/{lcmsId}/question/{questionId}/options")
    Call<List<ModelNestedSurveyOptions>> getNestedSurveyOptions(@Header("Authorization") String auth, @Path("lcmsId") int lcmsId,
                                                                @Path("questionId") int questionId);

    @GET("api/v1/nestedsurvey/question/{questionId}")
    Call<ModelNestedSurveyQuestion> getSurveyQuestionById(@Header("Authorization") String auth, @Path("questionId") int questionId);

    /**
     * Returns the raw ResponseBody, which the caller must read or close.
     */
    @POST("api/v1/nestedsurvey/submit")
    Call<ResponseBody> submitNestedSurvey(@Header("Authorization") String auth, @Body ModelRequestNestedSurvey request);

    /**
     * Takes the same request type as submitNestedSurvey but posts to the plain survey path.
     */
    @POST("api/v1/survey/submit")
    Call<ResponseBody> submitSurvey(@Header("Authorization") String auth, @Body ModelRequestNestedSurvey request);

    @GET("api/v1/opinionpoll")
    Call<List<ModelOpinionPoll>> getOpinionPolls(@Header("Authorization") String auth);

    @GET("api/v1/quiz")
    Call<List<ModelQuizCorner>> getQuizzes(@Header("Authorization") String auth);

    // course catalogue and my courses

    /**
     * url is relative to the base URL: api/v1/mycourses/{index}/{size}/{category}/{search}/{status}/
     * {type}/{subcategory}/null/{showCatalogue}/{sortBy}/null/{All|Assigned}/null/null/null/{blobEnabled}.
     */
    @GET
    Call<List<ModelCourseDetails>> getCourses(@Header("Authorization") String auth, @Url String url);

    @GET("api/v1/course/enrollconfiguration")
    Call<CourseEnrollModule> getCourseEnrollConfiguration(@Header("Authorization") String auth);

    /**
     * Call<Void> discards any response body, so only the status code tells the outcome.
     */
    @POST("api/v1/course/request")
    Call<Void> requestForCourse(@Header("Authorization") String auth, @Body ModelRequestForCourse request);

    /**
     * The course id goes in the path, and the answer is a bare Integer.
     */
    @GET("api/v1/course/{courseId}/isapplicable")
    Call<Integer> getIsCourseApplicable(@Header("Authorization") String auth, @Path("courseId") int courseId);

    /**
     * A POST, because the prerequisite data travels as a serialized body instead of path values.
     */
    @POST("api/v1/course/prerequisitestatus")
    Call<ModelPreReqStatus> getPreRequisiteStatus(@Header("Authorization") String auth, @Body ModelCoursePreReqData data);

    /**
     * A POST with no body; the course id in the path is the whole request.
     */
    @POST("api/v1/course/{courseId}/enroll")
    Call<Integer> enrollForCourse(@Header("Authorization") String auth, @Path("courseId") int courseId);

    @GET("api/v1/course/categories")
    Call<List<ModelCourseCategory>> getCourseCategories(@Header("Authorization") String auth);

    /**
     * One category's subcategories, chosen by the category id in the path.
     */
    @GET("api/v1/course/categories/{categoryId}/subcategories")
    Call<List<ModelCourseSubcategory>> getCourseSubcategories(@Header("Authorization") String auth, @Path("categoryId") int categoryId);

    // dashboard and navigation

    @GET("api/v1/dashboard/banners")
    Call<List<ModelBannerPaths>> getAllImagesPath(@Header("Authorization") String auth);

    @GET("api/v1/dashboard/menu")
    Call<List<ModelMenu>> getMenuList(@Header("Authorization") String auth);

    @POST("api/v1/leaderboard/myrank")
    Call<List<ModelLeaderBoard>> getMyRank(@Header("Authorization") String auth, @Body ModelLeaderBoardRequest request);

    /**
     * Same request body type as getMyRank; both return lists of ModelLeaderBoard.
     */
    @POST("api/v1/leaderboard/topranks")
    Call<List<ModelLeaderBoard>> getTopRanks(@Header("Authorization") String auth, @Body ModelLeaderBoardRequest request);

    @GET("api/v1/user/mobilepermissions")
    Call<List<ModelMobilePermissions>> getMobilePermissions(@Header("Authorization") String auth);

    /**
     * Returns the same ModelUserProgress type as getUserProgressByID, but with no request body.
     */
    @GET("api/v1/user/progress")
    Call<ModelUserProgress> getRefreshedChartStatus(@Header("Authorization") String auth);

    @GET("api/v1/notification")
    Call<List<ModelNotification>> getNotifications(@Header("Authorization") String auth);

    /** The organisation's user attributes, a page of pageSize. */
    @GET("api/v1/user/settings/{page}/{pageSize}")
    Call<List<ModelSettings>> getUserSetting(@Header("Authorization") String auth, @Path("page") int page, @Path("pageSize") int pageSize);

    /** The user's suggestions, a page of pageSize, those holding the search text (all for ""). */
    @GET("api/v1/suggestion/{page}/{pageSize}")
    Call<List<ModelMySuggestion>> getMySuggestion(@Header("Authorization") String auth, @Path("page") int page, @Path("pageSize") int pageSize, @Query("search") String search);

    /**
     * Posts the same ModelMySuggestion type that getMySuggestion returns.
     */
    @POST("api/v1/suggestion")
    Call<ResponseBody> addSuggestion(@Header("Authorization") String auth, @Body ModelMySuggestion suggestion);

    // course details and modules

    @GET("api/v1/course/{courseId}/details")
    Call<ModelCourseDetails> getCourseDetails(@Header("Authorization") String auth, @Path("courseId") int courseId);

    /**
     * All three path values are ints, and the reply is a list of ModelGetMultiLangModule, as for
     * the two language calls below.
     */
    @GET("api/v1/course/{courseId}/module/{moduleId}/languages")
    Call<List<ModelGetMultiLangModule>> getMultiLanguageModule(@Header("Authorization") String auth, @Path("courseId") int courseId,
                                                               @Path("moduleId") int moduleId);

    /**
     * Sends the language lookup as a POST body instead of path values.
     */
    @POST("api/v1/module/languagepath")
    Call<List<ModelGetMultiLangModule>> getLanguagePreferredPath(@Header("Authorization") String auth, @Body ModelRequestGetContentPath request);

    /**
     * language is a String path segment, so Retrofit percent-encodes characters such as a space or
     * a slash.
     */
    @GET("api/v1/course/{courseId}/module/{moduleId}/language/{language}")
    Call<List<ModelGetMultiLangModule>> getMultiLangOnlinePath(@Header("Authorization") String auth, @Path("courseId") int courseId,
                                                               @Path("moduleId") int moduleId, @Path("language") String language);

    /**
     * Takes a module id and returns a bare Integer.
     */
    @GET("api/v1/module/{moduleId}/authoringid")
    Call<Integer> getAuthoringMasterId(@Header("Authorization") String auth, @Path("moduleId") int moduleId);

    /**
     * Returns a bare Integer for the authoring id in the path.
     */
    @GET("api/v1/authoring/{authoringId}/pagecount")
    Call<Integer> getPageNo(@Header("Authorization") String auth, @Path("authoringId") int authoringId);

    @GET("api/v1/course/{courseId}/reviews")
    Call<ModelRatingNReviewMaster> getRatingAndReviews(@Header("Authorization") String auth, @Path("courseId") int courseId);

    /**
     * The rating model travels as the body, and the raw ResponseBody comes back.
     */
    @POST("api/v1/course/review")
    Call<ResponseBody> postRatingAndReview(@Header("Authorization") String auth, @Body ModelPostRating rating);

    /**
     * Needs both the course id and the feedback id in the path.
     */
    @GET("api/v1/course/{courseId}/feedback/{feedbackId}")
    Call<List<ModelFeedbackQuestion>> getFeedbackQuestions(@Header("Authorization") String auth, @Path("courseId") int courseId,
                                                           @Path("feedbackId") int feedbackId);

    @POST("api/v1/feedback")
    Call<ResponseBody> postFeedback(@Header("Authorization") String auth, @Body ModelPostFeedback feedback);

    @GET("api/v1/course/{courseId}/discussion")
    Call<List<ModelDiscussion>> getDiscussion(@Header("Authorization") String auth, @Path("courseId") int courseId);

    /**
     * Same path as getDiscussion but a POST; the post itself is the body.
     */
    @POST("api/v1/course/{courseId}/discussion")
    Call<ResponseBody> postDiscussion(@Header("Authorization") String auth, @Path("courseId") int courseId, @Body ModelDiscussion post);

    @GET("api/v1/course/{courseId}/assignment/{assignmentId}")
    Call<ModelAssignment> getAssignment(@Header("Authorization") String auth, @Path("courseId") int courseId,
                                        @Path("assignmentId") int assignmentId);

    /**
     * Posts to the course's assignment path without an assignment id; the submission model goes in
     * the body.
     */
    @POST("api/v1/course/{courseId}/assignment")
    Call<ResponseBody> submitAssignment(@Header("Authorization") String auth, @Path("courseId") int courseId, @Body ModelAssignment submission);

    @GET("api/v1/articles")
    Call<List<ModelInterestingArticle>> getInterestingArticles(@Header("Authorization") String auth);

    // assessments

    @GET("api/v1/assessment/configid/{courseId}/{moduleId}/{isPreAssessment}/{isContentAssessment}")
    Call<String> getAssessmentConfigID(@Header("Authorization") String auth, @Path("courseId") String courseId,
                                       @Path("moduleId") String moduleId, @Path("isPreAssessment") boolean isPreAssessment,
                                       @Path("isContentAssessment") boolean isContentAssessment);

    /**
     * Ids are Strings here, and each boolean becomes "true" or "false" in the path, so courseId
     * "12", moduleId "3", pre false, content true and adaptive false give
     * header/12/3/false/true/false.
     */
    @GET("api/v1/assessment/header/{courseId}/{moduleId}/{isPreAssessment}/{isContentAssessment}/{isAdaptiveLearning}")
    Call<ModelAssessmentHeader> getAssessmentHeader(@Header("Authorization") String auth, @Path("courseId") String courseId,
                                                    @Path("moduleId") String moduleId, @Path("isPreAssessment") boolean isPreAssessment,
                                                    @Path("isContentAssessment") boolean isContentAssessment,
                                                    @Path("isAdaptiveLearning") boolean isAdaptiveLearning);

    /**
     * configId is a String, the type getAssessmentConfigID returns, and it sits between moduleId
     * and the three flags.
     */
    @GET("api/v1/assessment/questions/{courseId}/{moduleId}/{configId}/{isPreAssessment}/{isContentAssessment}/{isAdaptive}")
    Call<List<ModelAssessmentQuestions>> getAssessmentQuestions(@Header("Authorization") String auth, @Path("courseId") String courseId,
                                                                @Path("moduleId") String moduleId, @Path("configId") String assessmentConfigId,
                                                                @Path("isPreAssessment") boolean isPreAssessment,
                                                                @Path("isContentAssessment") boolean isContentAssessment,
                                                                @Path("isAdaptive") boolean isAdaptive);

    /**
     * The answers go as the body; the reply type is the same one postAdaptiveQuestionOption
     * returns.
     */
    @POST("api/v1/assessment/submit")
    Call<ModelPostAssessmentResponse> postAssessmentQuestion(@Header("Authorization") String auth, @Body ModelSubmitAssessment assessment);

    /**
     * Returns a String instead of a Boolean, so callers must interpret its text.
     */
    @GET("api/v1/assessment/reviewallowed")
    Call<String> isAssessmentReview(@Header("Authorization") String auth);

    @GET("api/v1/adaptive/{courseId}/header")
    Call<ModelAdaptiveHeader> getAdaptiveHeader(@Header("Authorization") String auth, @Path("courseId") String courseId);

    /**
     * Keyed by courseId alone, a String as in the assessment calls.
     */
    @GET("api/v1/adaptive/{courseId}/questions")
    Call<List<ModelAdaptiveQuestion>> getAdaptiveQuestion(@Header("Authorization") String auth, @Path("courseId") String courseId);

    /**
     * The adaptive flag is the last path segment, after the course and config ids.
     */
    @GET("api/v1/assessment/review/{courseId}/{configId}/{isAdaptive}")
    Call<List<ModelAssessmentReview>> getAssessmentReview(@Header("Authorization") String auth, @Path("courseId") String courseId,
                                                          @Path("configId") String assessmentConfigId, @Path("isAdaptive") boolean isAdaptive);

    /**
     * Same response type as postAssessmentQuestion, with the adaptive submission model as body.
     */
    @POST("api/v1/adaptive/submit")
    Call<ModelPostAssessmentResponse> postAdaptiveQuestionOption(@Header("Authorization") String auth, @Body ModelSubmitAdaptiveAssessment assessment);

    // content players

    @POST("api/v1/course/contentcompletion")
    Call<ModelContentCompletion> postContentCompletion(@Header("Authorization") String auth, @Body ModelContentCompletion model);

    /** One page (pageSize 1) of an authoring course, pages counted from 1. */
    @GET("api/v1/authoring/{authoringId}/page/{pageNo}/{pageSize}")
    Call<List<ModuleAuthoringDetails>> getAuthoringDetail(@Header("Authorization") String auth, @Path("authoringId") int authoringId,
                                                          @Path("pageNo") int pageNo, @Path("pageSize") int pageSize);

    /**
     * The video option model goes as the body, and a ModelSaveAuthoringOptionResponse comes back.
     */
    @POST("api/v1/authoring/videooption")
    Call<ModelSaveAuthoringOptionResponse> saveAuthoringVideoOption(@Header("Authorization") String auth, @Body ModelSaveAuthoringVideoOption model);

    // media library, ProFAB and offline courses

    @GET("api/v1/profab/categories")
    Call<List<ModelProfrabCategories>> getProfabCategories(@Header("Authorization") String auth);

    @GET("api/v1/profab/products")
    Call<List<ModelProfabProducts>> getProfabProducts(@Header("Authorization") String auth);

    /**
     * Same response type as getProfabProducts, narrowed to the category id in the path.
     */
    @GET("api/v1/profab/products/category/{categoryId}")
    Call<List<ModelProfabProducts>> getProfabFilteredProducts(@Header("Authorization") String auth, @Path("categoryId") int categoryId);

    /**
     * ProductTabFragment calls this with the id from its "productID" argument to load the product
     * each tab shows.
     */
    @GET("api/v1/profab/products/{productId}")
    Call<ModelProfabProducts> getProfabProduct(@Header("Authorization") String auth, @Path("productId") int productId);

    /**
     * A POST: the analytics record is the body, and the raw reply comes back.
     */
    @POST("api/v1/profab/analytics")
    Call<ResponseBody> getProfabAnalytics(@Header("Authorization") String auth, @Body ModelGetProFabProductAnalytics body);

    /**
     * Sends a list of the same analytics records in one body.
     */
    @POST("api/v1/profab/compareanalytics")
    Call<ResponseBody> getProfabCompareAnalytics(@Header("Authorization") String auth, @Body List<ModelGetProFabProductAnalytics> body);

    @GET("api/v1/medialibrary")
    Call<List<ModelMediaLibrary>> getAllMediaLibraryList(@Header("Authorization") String auth);

    /**
     * albumId selects one album's files.
     */
    @GET("api/v1/medialibrary/{albumId}/files")
    Call<List<ModelMediaLibraryImage>> getMediaImageList(@Header("Authorization") String auth, @Path("albumId") int albumId);

    // social wall
    @GET("api/v1/wall/feeds")
    Call<List<ModelWallFeedDetails>> getAllWallFeeds(@Header("Authorization") String auth);

    /**
     * A POST with no body, in which the feed id in the path names the feed.
     */
    @POST("api/v1/wall/feeds/{feedId}/like")
    Call<ModelLikeFeedResponse> postFeedLike(@Header("Authorization") String auth, @Path("feedId") int feedId);

    @GET("api/v1/wall/feeds/{feedId}/comments")
    Call<List<ModelFeedCommentsDetails>> getFeedComments(@Header("Authorization") String auth, @Path("feedId") int feedId);

    /**
     * The request and the response use the same ModelFeedCommentRequest type.
     */
    @POST("api/v1/wall/comments")
    Call<ModelFeedCommentRequest> postFeedComment(@Header("Authorization") String auth, @Body ModelFeedCommentRequest comment);

    /**
     * Multipart: each element of files becomes its own part, title becomes a part named "title"
     * converted by the client's converter, and Call<Void> discards the response body.
     */
    @Multipart
    @POST("api/v1/wall/feeds")
    Call<Void> postWallFeed(@Header("Authorization") String auth, @Part List<MultipartBody.Part> files, @Part("title") String title);

    // team, profile, competencies and settings

    @GET("api/v1/team")
    Call<List<ModelMyTeam>> getMyTeam(@Header("Authorization") String auth);

    @GET("api/v1/team/supervisor")
    Call<ModelMySuperVisor> getMySupervisor(@Header("Authorization") String auth);

    /**
     * The id lookup travels in a POST body, not in the path.
     */
    @POST("api/v1/user/byid")
    Call<ModelProfile> getUserByID(@Header("Authorization") String auth, @Body ModelProfileRequest request);

    /**
     * Same pattern as getUserByID: the request model in the body selects whose progress is
     * returned.
     */
    @POST("api/v1/user/progressbyid")
    Call<ModelUserProgress> getUserProgressByID(@Header("Authorization") String auth, @Body ModelUserProgressRequest request);

    /**
     * userId is a String path segment, and index with pageSize pages through that user's courses.
     */
    @GET("api/v1/team/{userId}/courses/{index}/{pageSize}")
    Call<List<ModelUserCourse>> getUserCourses(@Header("Authorization") String auth, @Path("userId") String userId, @Path("index") int index, @Path("pageSize") int pageSize);

    /**
     * Returns ModelCourseDetails, the type getCourseDetails returns, but from the team path.
     */
    @GET("api/v1/team/course/{courseId}/modules")
    Call<ModelCourseDetails> getCourseModules(@Header("Authorization") String auth, @Path("courseId") int courseId);

    @POST("api/v1/reminder/course")
    Call<CourseReminderResponseModel> sendCourseReminderByUserId(@Header("Authorization") String auth, @Body CourseReminderRequestModel request);

    @POST("api/v1/reminder/masterid")
    Call<List<ModelResponseGetMasterId>> getMasterId(@Header("Authorization") String auth, @Body ModelRequestGetMasterId request);

    /**
     * Takes a list of reminder models in a single body.
     */
    @POST("api/v1/reminder/send")
    Call<ResponseBody> sendReminderByUserId(@Header("Authorization") String auth, @Body List<TeamReminderRequestModel> reminders);

    @POST("api/v1/user/picture")
    Call<ResponseBody> uploadProfilePicture(@Header("Authorization") String auth, @Body ModelPictureUpload upload);

    @GET("api/v1/career/skills")
    Call<List<CompetencySkill>> getCompetencySkills(@Header("Authorization") String auth);

    /**
     * keyword goes into the query string as ?keyword=…, and Retrofit leaves out the parameter when
     * keyword is null.
     */
    @GET("api/v1/career/jobroles")
    Call<List<ModelJobRoleType>> getJobRole(@Header("Authorization") String auth, @Query("keyword") String keyword);

    /**
     * The request and the response share the AddJobRole type.
     */
    @POST("api/v1/career/dreamroles")
    Call<AddJobRole> addJobRole(@Header("Authorization") String auth, @Body AddJobRole body);

    @GET("api/v1/career/positions")
    Call<List<ModelUserJobRoles>> getUserPositions(@Header("Authorization") String auth);

    // calendar, to-do list, classroom, webinars and certificates

    @POST("api/v1/calendar/events")
    Call<List<ModelCalenderEvents>> getCalenderEvents(@Header("Authorization") String auth, @Body ModelCalenderRequestBody body);

    @GET("api/v1/todo")
    Call<List<ModelTODOObject>> getTODOList(@Header("Authorization") String auth);

    /**
     * The path order is moduleId then courseId, the reverse of the course endpoints, so swapped
     * arguments land in the wrong segments.
     */
    @GET("api/v1/ilt/{moduleId}/{courseId}/schedules")
    Call<ModelILTSchedule> getScheduleDetails(@Header("Authorization") String auth, @Path("moduleId") int moduleId, @Path("courseId") int courseId);

    /**
     * postRequest sends the same ModelPostAvailability body type to the webinar path.
     */
    @POST("api/v1/ilt/availability")
    Call<ResponseBody> postAvailability(@Header("Authorization") String auth, @Body ModelPostAvailability body);

    @GET("api/v1/course/{courseId}/certificate")
    Call<CertificateResponseModel> downloadCertificate(@Header("Authorization") String auth, @Path("courseId") int courseId);

    @GET("api/v1/webinar/{moduleId}/{courseId}/status")
    Call<ModelILTSchedule> getIltRequestResponse(@Header("Authorization") String auth, @Path("moduleId") int moduleId, @Path("courseId") int courseId);

    /**
     * Same parameters and response type as getIltRequestResponse, with the path ending in
     * registered instead of status.
     */
    @GET("api/v1/webinar/{moduleId}/{courseId}/registered")
    Call<ModelILTSchedule> getIltRequestResponseNEW(@Header("Authorization") String auth, @Path("moduleId") int moduleId, @Path("courseId") int courseId);

    @GET("api/v1/course/{courseId}/requested-from")
    Call<ModelCourseRequested> getCourseRequested(@Header("Authorization") String auth, @Path("courseId") int courseId);

    /**
     * The request model is the body, and an EnrollmentRequestResponseModel comes back.
     */
    @POST("api/v1/webinar/request")
    Call<EnrollmentRequestResponseModel> postEnrollmentRequest(@Header("Authorization") String auth, @Body ModelEnrollmentRequest body);

    @POST("api/v1/webinar/availability")
    Call<ResponseBody> postRequest(@Header("Authorization") String auth, @Body ModelPostAvailability body);

    @GET("api/v1/ilt/attendance/courses")
    Call<List<ModelScheduleNewDetails>> getILTCourses(@Header("Authorization") String auth);

    /**
     * Both attendance POSTs take a ModelILTInfo body; this one returns a list of days, and
     * markAttendance returns the raw reply.
     */
    @POST("api/v1/ilt/attendance/days")
    Call<List<ModelAttendanceCalender>> getAttendanceDetails(@Header("Authorization") String auth, @Body ModelILTInfo body);

    @POST("api/v1/ilt/attendance")
    Call<ResponseBody> markAttendance(@Header("Authorization") String auth, @Body ModelILTInfo body);
}
