package com.zennenor.empoweredtls.service;

import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelCalenderEvents;
import com.zennenor.empoweredtls.model.ModelCalenderRequestBody;
import com.zennenor.empoweredtls.model.ModelBlobStorageStatus;
import com.zennenor.empoweredtls.model.ModelChangePassword;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCoursePreReqData;
import com.zennenor.empoweredtls.model.ModelGetMultiLangModule;
import com.zennenor.empoweredtls.model.ModelILTSchedule;
import com.zennenor.empoweredtls.model.ModelIsTermsAndPassword;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelNestedSurveyOptions;
import com.zennenor.empoweredtls.model.ModelNestedSurveyQuestion;
import com.zennenor.empoweredtls.model.ModelNewPassword;
import com.zennenor.empoweredtls.model.ModelOnPremiseFlag;
import com.zennenor.empoweredtls.model.ModelOrganizationDetails;
import com.zennenor.empoweredtls.model.ModelPostAvailability;
import com.zennenor.empoweredtls.model.ModelPreReqStatus;
import com.zennenor.empoweredtls.model.ModelRequestForCourse;
import com.zennenor.empoweredtls.model.ModelRequestGetContentPath;
import com.zennenor.empoweredtls.model.ModelRequestNestedSurvey;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.model.ModelTODOObject;
import com.zennenor.empoweredtls.model.ModelSurveyQuestion;
import com.zennenor.empoweredtls.model.ModelTerms;
import com.zennenor.empoweredtls.model.ModelTermsAndConditionsResponse;
import com.zennenor.empoweredtls.model.ModelVersionHistory;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The LMS server's REST API. Calls that need a signed-in user take the Authorization header
 * "token_type access_token" as their first argument.
 */
public interface APIInterface {

    @GET("api/v1/version/{orgCode}")
    Call<ModelVersionHistory> getLatestVersionNew(@Path("orgCode") String orgCode);

    @GET("api/v1/organization/{orgCode}/onpremise")
    Call<ModelOnPremiseFlag> getOnPremiseFlag(@Path("orgCode") String orgCode);

    @FormUrlEncoded
    @POST("token")
    Call<ModelLoginResponse> getLoginToken(@Field("username") String userId, @Field("password") String password,
                                           @Field("org_code") String orgCode, @Field("grant_type") String grantType,
                                           @Field("imei_no") String imeiNo, @Field("isLoggedin_web") int isLoggedinWeb,
                                           @Field("isSAML") int isSaml, @Field("deviceToken") String deviceToken);

    @GET("api/v1/organization")
    Call<ModelOrganizationDetails> getOrganizationDetail(@Header("Authorization") String auth);

    @GET("api/v1/user/checktoken")
    Call<Integer> checkUserToken(@Header("Authorization") String auth);

    @GET("api/v1/user/termsandpasswordflag")
    Call<ModelIsTermsAndPassword> getTermsConditionPasswordFlag(@Header("Authorization") String auth);

    @GET("api/v1/organization/blobstoragestatus")
    Call<ModelBlobStorageStatus> getBlobStorageStatus(@Header("Authorization") String auth);

    @GET("api/v1/terms")
    Call<ModelTerms> getTermsCondition(@Header("Authorization") String auth);

    @POST("api/v1/terms/accept")
    Call<ModelTermsAndConditionsResponse> postTermsConditionFlag(@Header("Authorization") String auth);

    @FormUrlEncoded
    @POST("api/v1/user/forgotpassword")
    Call<String> getForgotPasswordOtp(@Field("UserID") String userId, @Field("OrgCode") String orgCode);

    @POST("api/v1/user/newpassword")
    Call<Boolean> createNewPassword(@Body ModelNewPassword model);

    @POST("api/v1/user/changepassword")
    Call<Boolean> changePassword(@Header("Authorization") String auth, @Body ModelChangePassword model);

    // surveys, polls and quizzes

    @GET("api/v1/survey")
    Call<List<ModelSurvey>> getSurveyList(@Header("Authorization") String auth);

    @GET("api/v1/survey/{surveyId}/exist")
    Call<List<ModelSurvey>> checkSurveyExist(@Header("Authorization") String auth, @Path("surveyId") int surveyId);

    @GET("api/v1/survey/{lcmsId}/isnested")
    Call<Boolean> getIsSurveyNested(@Header("Authorization") String auth, @Path("lcmsId") int lcmsId);

    @GET("api/v1/survey/{surveyId}/questions")
    Call<List<ModelSurveyQuestion>> getSurvey(@Header("Authorization") String auth, @Path("surveyId") int surveyId);

    @GET("api/v1/nestedsurvey/{lcmsId}/rootquestion")
    Call<List<ModelNestedSurveyQuestion>> getRootQuestion(@Header("Authorization") String auth, @Path("lcmsId") int lcmsId);

    @GET("api/v1/nestedsurvey/{lcmsId}/question/{questionId}/options")
    Call<List<ModelNestedSurveyOptions>> getNestedSurveyOptions(@Header("Authorization") String auth, @Path("lcmsId") int lcmsId,
                                                                @Path("questionId") int questionId);

    @GET("api/v1/nestedsurvey/question/{questionId}")
    Call<ModelNestedSurveyQuestion> getSurveyQuestionById(@Header("Authorization") String auth, @Path("questionId") int questionId);

    @POST("api/v1/nestedsurvey/submit")
    Call<ResponseBody> submitNestedSurvey(@Header("Authorization") String auth, @Body ModelRequestNestedSurvey request);

    // course catalogue and my courses

    /**
     * url is relative to the base URL: api/v1/mycourses/{index}/{size}/{category}/{search}/{status}/
     * {type}/{subcategory}/null/{showCatalogue}/{sortBy}/null/{All|Assigned}/null/null/null/{blobEnabled}.
     */
    @GET
    Call<List<ModelCourseDetails>> getCourses(@Header("Authorization") String auth, @Url String url);

    @GET("api/v1/course/enrollconfiguration")
    Call<CourseEnrollModule> getCourseEnrollConfiguration(@Header("Authorization") String auth);

    @POST("api/v1/course/request")
    Call<Void> requestForCourse(@Header("Authorization") String auth, @Body ModelRequestForCourse request);

    @GET("api/v1/course/{courseId}/isapplicable")
    Call<Integer> getIsCourseApplicable(@Header("Authorization") String auth, @Path("courseId") int courseId);

    @POST("api/v1/course/prerequisitestatus")
    Call<ModelPreReqStatus> getPreRequisiteStatus(@Header("Authorization") String auth, @Body ModelCoursePreReqData data);

    @POST("api/v1/course/{courseId}/enroll")
    Call<Integer> enrollForCourse(@Header("Authorization") String auth, @Path("courseId") int courseId);

    @GET("api/v1/course/categories")
    Call<List<ModelCourseCategory>> getCourseCategories(@Header("Authorization") String auth);

    // dashboard and navigation

    // course details and modules

    @GET("api/v1/course/{courseId}/details")
    Call<ModelCourseDetails> getCourseDetails(@Header("Authorization") String auth, @Path("courseId") int courseId);

    @GET("api/v1/course/{courseId}/module/{moduleId}/languages")
    Call<List<ModelGetMultiLangModule>> getMultiLanguageModule(@Header("Authorization") String auth, @Path("courseId") int courseId,
                                                               @Path("moduleId") int moduleId);

    @POST("api/v1/module/languagepath")
    Call<List<ModelGetMultiLangModule>> getLanguagePreferredPath(@Header("Authorization") String auth, @Body ModelRequestGetContentPath request);

    @GET("api/v1/course/{courseId}/module/{moduleId}/language/{language}")
    Call<List<ModelGetMultiLangModule>> getMultiLangOnlinePath(@Header("Authorization") String auth, @Path("courseId") int courseId,
                                                               @Path("moduleId") int moduleId, @Path("language") String language);

    @POST("api/v1/module/completion")
    Call<ModelContentCompletion> postContentCompletion(@Header("Authorization") String auth, @Body ModelContentCompletion completion);

    @GET("api/v1/module/{moduleId}/authoringid")
    Call<Integer> getAuthoringMasterId(@Header("Authorization") String auth, @Path("moduleId") int moduleId);

    @GET("api/v1/authoring/{authoringId}/pagecount")
    Call<Integer> getPageNo(@Header("Authorization") String auth, @Path("authoringId") int authoringId);

    // assessments

    // content players

    // media library, ProFAB and offline courses

    // social wall

    // team, profile, competencies and settings

    // calendar, to-do list, classroom, webinars and certificates

    @POST("api/v1/calendar/events")
    Call<List<ModelCalenderEvents>> getCalenderEvents(@Header("Authorization") String auth, @Body ModelCalenderRequestBody body);

    @GET("api/v1/todo")
    Call<List<ModelTODOObject>> getTODOList(@Header("Authorization") String auth);

    @GET("api/v1/ilt/{moduleId}/{courseId}/schedules")
    Call<ModelILTSchedule> getScheduleDetails(@Header("Authorization") String auth, @Path("moduleId") int moduleId, @Path("courseId") int courseId);

    @POST("api/v1/ilt/availability")
    Call<ResponseBody> postAvailability(@Header("Authorization") String auth, @Body ModelPostAvailability body);
}
