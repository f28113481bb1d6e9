/*
 * Binds a list of course records into card rows of a RecyclerView, filling code, title, type
 * label, rating, progress, thumbnail and an enrolment area whose buttons depend on the enrolment
 * mode and on each course's approval state. When the list starts non-empty, the constructor
 * attaches a scroll listener that asks the host for more data near the end of the list. It then
 * blocks further requests until resetLoading is called. Row, enroll and request taps go out
 * through CourseActionListener. The share icon builds a short Firebase Dynamic Link for the course
 * code and opens the system share chooser.
 */
package com.zennenor.empoweredtls.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.util.List;

/** Recycler view adapter to populate course list */
public class CourseListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for taps on a course row; each receives the course at the row's current adapter
     * position, that position, and the row's thumbnail view as the third argument.
     */
    public interface CourseActionListener {
        void onCourseClicked(
                ModelCourseDetails course,
                int position,
                View imageView
        );

        /**
         * Fired by the enroll button; the row switches to the enrolled mark right after this
         * returns, before any rebind.
         */
        void onEnrollClicked(
                ModelCourseDetails course,
                int position,
                View imageView
        );

        /**
         * Fired by the request button; unlike enroll, the row's controls are left unchanged until
         * the next bind.
         */
        void onRequestClicked(
                ModelCourseDetails course,
                int position,
                View imageView
        );
    }

    /**
     * Backing list, held by reference; getItemCount, every bind and every click read it directly,
     * so the host must notify the adapter after changing it.
     */
    private List<ModelCourseDetails> courses;
    /**
     * Called by the scroll listener when the user nears the end of the list; may stay null, in
     * which case only isLoading is set.
     */
    private ActionCallback loadMoreListener;
    /**
     * Receives row, enroll and request taps; each click handler checks it for null first.
     */
    private CourseActionListener actionListener;

    /**
     * Used for string resources, Glide and the placeholder drawable, and cast to Activity when
     * sharing, so it must be an Activity for the share button to work.
     */
    private Context context;

    /**
     * How many rows before the end the scroll listener starts a load: with 20 items and the last
     * visible position 15, 20 <= 15 + 5 triggers it.
     */
    private int prefetchThreshold = 5;

    /**
     * Set once a load is requested so later scroll events don't fire it again; only resetLoading
     * clears it.
     */
    private boolean isLoading;

    /**
     * Despite its name, the scroll listener stores the layout manager's total item count here, not
     * a position.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;

    /**
     * Compared case-insensitively with "true" in updateEnrollButtons, so it must not be null when
     * a row is bound; any other value hides the enroll and request layouts.
     */
    private String enrollEnabled;
    /**
     * Enrolment mode whose getValue picks the branch in updateEnrollButtons; when it is null, and
     * enrollEnabled is "true", the enroll controls stay hidden by the initial reset.
     */
    private CourseEnrollModule enrollModule;


    /**
     * Stores the collaborators and attaches the load-more scroll listener only when the list
     * starts non-empty and the RecyclerView already has a LinearLayoutManager. With an empty
     * initial list or another layout manager, no listener is attached.
     */
    public CourseListAdapter(
            Context context,
            List<ModelCourseDetails> items,
            RecyclerView recyclerView,
            String enrollEnabled,
            CourseEnrollModule enrollModule
    ) {
        this.context = context;
        this.courses = items;
        this.enrollEnabled = enrollEnabled;
        this.enrollModule = enrollModule;

        if (courses.size() > 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(
                    new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(
                                RecyclerView recyclerView,
                                int dx,
                                int dy
                        ) {
                            super.onScrolled(recyclerView, dx, dy);
                            // Total item count compared with the last visible index: with 30
                            // items, a last visible index of 24 gives 30 <= 29, so a load fires;
                            // an index of 20 gives 30 <= 25, so it does not.
                            firstVisiblePosition = layoutManager.getItemCount();
                            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                            if (!isLoading) {
                                if (firstVisiblePosition
                                        <= lastVisiblePosition + prefetchThreshold) {
                                    if (loadMoreListener != null) {
                                        loadMoreListener.onAction();
                                    }
                                    // Set whether or not a listener exists, so with no listener
                                    // the trigger is still spent until resetLoading.
                                    isLoading = true;
                                }
                            }


                        }
                    });
        }
    }

    /**
     * Maps the course type, case-insensitively, to a localized label; "certification" and
     * "assessment" share one label. An unlisted type leaves the TextView's previous text, which on
     * a recycled row is the last bound course's label. The type must not be null.
     */
    private void setCourseTypeText(TextView textView, String type) {
        switch (type.toLowerCase()) {
            case "elearning":
                textView.setText(context.getResources().getString(R.string.elearning));
                break;

            case "classroom":
                textView.setText(context.getResources().getString(R.string.classroom));
                break;

            case "blended":
                textView.setText(context.getResources().getString(R.string.blended));
                break;

            case "certification":
            case "assessment":
                textView.setText(context.getResources().getString(R.string.assessment));
                break;

            case "vilt":
                textView.setText(context.getResources().getString(R.string.vilt_title));
                break;

            case "webinar":
                textView.setText(context.getResources().getString(R.string.webinar));
                break;
        }
    }

    /**
     * Sets the enrol-related controls for one row. With enrollEnabled "true", it first hides the
     * progress bar, the status text and both layouts, then branches on the enrolment mode.
     * SelfEnroll toggles enroll against enrolled. TrainingRequest and TrainingApproval also read
     * the approval status. DirectAccess hides everything, and NoAccess shows only the enrolled
     * mark.
     */
    private void updateEnrollButtons(
            ModelCourseDetails course,
            CourseViewHolder itemViewHolder
    ) {
        if (enrollEnabled.equalsIgnoreCase("true")) {

            // statusText is bound to the same view id as progressText, so this hides the progress
            // label set in onBindViewHolder whenever enrolment is enabled.
            itemViewHolder.progressBar.setVisibility(View.GONE);
            itemViewHolder.statusText.setVisibility(View.GONE);
            itemViewHolder.enrollLayout.setVisibility(View.GONE);
            itemViewHolder.requestLayout.setVisibility(View.GONE);

            // Each mode check repeats the null test, so a null enrollModule matches no branch;
            // getValue must not return null.
            if (enrollModule != null && enrollModule.getValue().equalsIgnoreCase("SelfEnroll")) {
                itemViewHolder.enrollLayout.setVisibility(View.VISIBLE);
                itemViewHolder.requestLayout.setVisibility(View.GONE);

                // isCourseApplicable is treated as already enrolled: here it swaps the enroll
                // button for the enrolled mark.
                if (course.isCourseApplicable()) {
                    itemViewHolder.enrollButton.setVisibility(View.GONE);
                    itemViewHolder.enrolledButton.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.enrollButton.setVisibility(View.VISIBLE);
                    itemViewHolder.enrolledButton.setVisibility(View.GONE);
                }

            } else if (
                    enrollModule != null
                            && enrollModule.getValue().equalsIgnoreCase("TrainingRequest")
            ) {
                // An applicable course hides all eight controls in this mode. Otherwise the
                // approval status picks Requested, empty, Rejected or Enrolled. A status outside
                // these four changes nothing beyond the reset above, and the status must not be
                // null.
                if (course.isCourseApplicable()) {
                    itemViewHolder.enrollLayout.setVisibility(View.GONE);
                    itemViewHolder.enrolledButton.setVisibility(View.GONE);
                    itemViewHolder.enrollButton.setVisibility(View.GONE);
                    itemViewHolder.requestLayout.setVisibility(View.GONE);
                    itemViewHolder.requestButton.setVisibility(View.GONE);
                    itemViewHolder.requestedButton.setVisibility(View.GONE);
                    itemViewHolder.rejectLayout.setVisibility(View.GONE);
                    itemViewHolder.rejectedButton.setVisibility(View.GONE);
                } else if (
                        course.getCourseApprovalStatus().equalsIgnoreCase("Requested")
                ) { // Pending
                    itemViewHolder.enrollLayout.setVisibility(View.GONE);
                    itemViewHolder.enrolledButton.setVisibility(View.GONE);
                    itemViewHolder.enrollButton.setVisibility(View.GONE);
                    itemViewHolder.requestLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.requestButton.setVisibility(View.GONE);
                    itemViewHolder.requestedButton.setVisibility(View.VISIBLE);
                    itemViewHolder.rejectLayout.setVisibility(View.GONE);
                    itemViewHolder.rejectedButton.setVisibility(View.GONE);
                } else if (
                        course.getCourseApprovalStatus().equalsIgnoreCase("")
                ) { // request form
                    itemViewHolder.enrollLayout.setVisibility(View.GONE);
                    itemViewHolder.enrolledButton.setVisibility(View.GONE);
                    itemViewHolder.enrollButton.setVisibility(View.GONE);
                    itemViewHolder.requestLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.requestButton.setVisibility(View.VISIBLE);
                    itemViewHolder.requestedButton.setVisibility(View.GONE);
                    itemViewHolder.rejectLayout.setVisibility(View.GONE);
                    itemViewHolder.rejectedButton.setVisibility(View.GONE);
                } else if (
                        course.getCourseApprovalStatus().equalsIgnoreCase("Rejected")
                ) {// Rejected
                    itemViewHolder.enrollLayout.setVisibility(View.GONE);
                    itemViewHolder.enrolledButton.setVisibility(View.GONE);
                    itemViewHolder.enrollButton.setVisibility(View.GONE);
                    itemViewHolder.requestLayout.setVisibility(View.GONE);
                    itemViewHolder.requestButton.setVisibility(View.GONE);
                    itemViewHolder.requestedButton.setVisibility(View.GONE);
                    itemViewHolder.rejectLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.rejectedButton.setVisibility(View.VISIBLE);
                } else if (
                        course.getCourseApprovalStatus().equalsIgnoreCase("Enrolled")
                ) {
                    itemViewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.enrolledButton.setVisibility(View.VISIBLE);
                    itemViewHolder.enrollButton.setVisibility(View.GONE);
                    itemViewHolder.requestLayout.setVisibility(View.GONE);
                    itemViewHolder.requestButton.setVisibility(View.GONE);
                    itemViewHolder.requestedButton.setVisibility(View.GONE);
                    itemViewHolder.rejectLayout.setVisibility(View.GONE);
                    itemViewHolder.rejectedButton.setVisibility(View.GONE);
                }

            } else if (
                    enrollModule != null
                            && enrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {

                // Unlike TrainingRequest, an applicable course shows the enrolled mark, an empty
                // status offers the enroll button rather than a request, and any unmatched status
                // falls to the request button. The reject controls are not touched in this mode.
                if (course.isCourseApplicable()) {
                    itemViewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.requestLayout.setVisibility(View.GONE);
                    itemViewHolder.enrollButton.setVisibility(View.GONE);
                    itemViewHolder.enrolledButton.setVisibility(View.VISIBLE);
                    itemViewHolder.requestButton.setVisibility(View.GONE);
                    itemViewHolder.requestedButton.setVisibility(View.GONE);
                } else if (
                        course.getCourseApprovalStatus().equalsIgnoreCase("Enrolled")
                ) {
                    itemViewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.enrolledButton.setVisibility(View.VISIBLE);
                    itemViewHolder.enrollButton.setVisibility(View.GONE);
                    itemViewHolder.requestLayout.setVisibility(View.GONE);
                    itemViewHolder.requestButton.setVisibility(View.GONE);
                    itemViewHolder.requestedButton.setVisibility(View.GONE);
                } else if (
                        course.getCourseApprovalStatus()
                                .equalsIgnoreCase("")
                ) {    // Enroll
                    itemViewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.enrolledButton.setVisibility(View.GONE);
                    itemViewHolder.enrollButton.setVisibility(View.VISIBLE);
                    itemViewHolder.requestLayout.setVisibility(View.GONE);
                    itemViewHolder.requestButton.setVisibility(View.GONE);
                    itemViewHolder.requestedButton.setVisibility(View.GONE);
                } else if (
                        course.getCourseApprovalStatus().equalsIgnoreCase("Requested")
                ) { // Waiting For Approval
                    itemViewHolder.enrollLayout.setVisibility(View.GONE);
                    itemViewHolder.enrolledButton.setVisibility(View.GONE);
                    itemViewHolder.enrollButton.setVisibility(View.GONE);
                    itemViewHolder.requestLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.requestButton.setVisibility(View.GONE);
                    itemViewHolder.requestedButton.setVisibility(View.VISIBLE);
                    // Returns early so the shared line after this chain doesn't hide the requested
                    // button just shown.
                    return;
                } else {    // Request, if the course is not already requested
                    itemViewHolder.enrollLayout.setVisibility(View.GONE);
                    itemViewHolder.requestLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.enrollButton.setVisibility(View.GONE);
                    itemViewHolder.enrolledButton.setVisibility(View.GONE);
                    itemViewHolder.requestButton.setVisibility(View.VISIBLE);
                }

                // Runs for every TrainingApproval branch except Requested, clearing a requested
                // mark left on a recycled row.
                itemViewHolder.requestedButton.setVisibility(View.GONE);
            } else if (
                    enrollModule != null
                            && enrollModule.getValue().equalsIgnoreCase("DirectAccess")
            ) {
                itemViewHolder.enrollLayout.setVisibility(View.GONE);
                itemViewHolder.requestLayout.setVisibility(View.GONE);
                itemViewHolder.enrollButton.setVisibility(View.GONE);
                itemViewHolder.enrolledButton.setVisibility(View.GONE);
                itemViewHolder.requestButton.setVisibility(View.GONE);
                itemViewHolder.requestedButton.setVisibility(View.GONE);
            } else if (
                    enrollModule != null
                            && enrollModule.getValue().equalsIgnoreCase("NoAccess")
            ) {
                itemViewHolder.requestLayout.setVisibility(View.GONE);
                itemViewHolder.requestButton.setVisibility(View.GONE);
                itemViewHolder.requestedButton.setVisibility(View.GONE);

                // NoAccess never offers an action; only an applicable course gets the enrolled
                // mark.
                if (course.isCourseApplicable()) {
                    // mark as enrolled even if no button is enabled
                    itemViewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.enrolledButton.setVisibility(View.VISIBLE);
                    itemViewHolder.enrollButton.setVisibility(View.GONE);

                } else {
                    itemViewHolder.enrollLayout.setVisibility(View.GONE);
                    itemViewHolder.enrollButton.setVisibility(View.GONE);
                    itemViewHolder.enrolledButton.setVisibility(View.GONE);
                }
            }
        } else {
            // With enrolment disabled, only the two layouts are hidden; the progress bar and text
            // keep what onBindViewHolder set.
            itemViewHolder.enrollLayout.setVisibility(View.GONE);
            itemViewHolder.requestLayout.setVisibility(View.GONE);
        }

    }

    /**
     * May be set after construction; the click handlers read the field at tap time.
     */
    public void setActionListener(CourseActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Re-arms the load-more trigger; the host must call it once a page has been appended,
     * otherwise the scroll listener fires only once.
     */
    public void resetLoading() {
        isLoading = false;
    }

    public void setLoadMoreListener(ActionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    /**
     * Builds a short Firebase Dynamic Link for the course page named by the given code, with
     * Android, iOS, analytics and social-preview parameters. On success it hands a plain and an
     * HTML message to launchShareIntent. The request is asynchronous, and the listener is bound to
     * the activity, so it is dropped if the activity stops first. On failure only a toast is
     * shown.
     */
    public void createShareLink(String url, Activity activity) {
        // Initializes the default Firebase app before FirebaseDynamicLinks.getInstance() is used
        // below.
        FirebaseApp.initializeApp(context);

        // The url argument is the course code passed by onShareClick, placed as the coursename
        // query value.
        String url_org = "https://portal.learning.example/course?coursename=" + url;

        DynamicLink.Builder dynamicLink =
                FirebaseDynamicLinks.getInstance()
                        .createDynamicLink();
        dynamicLink.setLink(
                Uri.parse(url_org)
        );
        dynamicLink.setDomainUriPrefix("portal.links.example");

        // Set parameters
        dynamicLink.setAndroidParameters(
                new DynamicLink.AndroidParameters.Builder().build()
        );

        dynamicLink.setIosParameters(new DynamicLink.IosParameters.Builder("com.sample.learning")
                .setAppStoreId("YOUR_APP_STORE_ID")
                .setCustomScheme("sample.learning.scheme")
                .build()
        );

        dynamicLink.setGoogleAnalyticsParameters(new DynamicLink.GoogleAnalyticsParameters.Builder()
                .setSource("orkut")
                .setMedium("social")
                .setCampaign("example-promo")
                .build()
        );

        DynamicLink.ItunesConnectAnalyticsParameters itemLink =
                new DynamicLink.ItunesConnectAnalyticsParameters.Builder()
                        .setProviderToken("123456")
                        .setCampaignToken("example-promo")
                        .build();

        dynamicLink.setItunesConnectAnalyticsParameters(itemLink);

        DynamicLink.SocialMetaTagParameters socialMetaTagLink =
                new DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle("Course Hub 2.0 \u2013 Sample Org")
                        .build();
        dynamicLink.setSocialMetaTagParameters(socialMetaTagLink);

        // The short link is produced by the Firebase service; the listener below receives the
        // result on the main thread.
        Task<ShortDynamicLink> shortLinkTask = dynamicLink.buildShortDynamicLink();
        shortLinkTask.addOnCompleteListener(
                activity,
                new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(
                            Task<ShortDynamicLink> task
                    ) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            // The HTML form goes into EXTRA_HTML_TEXT; apps that read only
                            // EXTRA_TEXT get the plain message built next.
                            final String shareMessageHtml =
                                    String.format(
                                            "<p>\" I found something interesting to learn."
                                                    + " Check this out %s",
                                            shortLink.toString());

                            final String shareMessage =
                                    " I found something interesting to learn."
                                            + " Check this out "
                                            + shortLink.toString();

                            // Runs inside the completion callback, so the chooser opens only after
                            // the link exists.
                            launchShareIntent(
                                    activity,
                                    "Share Course",
                                    shareMessage,
                                    shareMessageHtml);
                        } else {
                            // Error
                            task.getException().toString();
                            Toast.makeText(
                                    activity,
                                    "Course link could not be generated please try again!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    /**
     * Sends a plain-text ACTION_SEND intent carrying both message forms through a chooser whose
     * title is fixed as "Share Course"; the title argument only becomes the subject extra. If no
     * app can handle the intent, nothing happens.
     */
    public void launchShareIntent(
            Activity activity,
            String title,
            String shareMessage,
            String shareMessageHtml
    ) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(
                Intent.EXTRA_HTML_TEXT,
                shareMessageHtml);

        // resolveActivity returns null when no installed app handles the intent, in which case
        // startActivity would throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager())
                != null) {
            activity.startActivity(Intent.createChooser(intent, "Share Course"));
        }
    }

    /**
     * Like setEnrollModule, a new value applies only to rows bound afterwards; the host must
     * notify the adapter to refresh rows already on screen.
     */
    public void setEnrollEnabled(String enrollEnabled) {
        this.enrollEnabled = enrollEnabled;
    }

    /**
     * The enrolment mode, when it arrives after the adapter was built; takes effect on the next
     * bind.
     */
    public void setEnrollModule(CourseEnrollModule enrollModule) {
        this.enrollModule = enrollModule;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Fills a recycled row from the course at position: texts and rating, then the progress state,
     * the thumbnail and finally the enrolment controls. The enrolment step runs last because it
     * may hide the progress bar and text set earlier.
     */
    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            final int position
    ) {
        if (holder instanceof CourseListAdapter.CourseViewHolder) {

            ModelCourseDetails course = courses.get(position);
            CourseViewHolder itemViewHolder = (CourseViewHolder) holder;
            itemViewHolder.codeText.setText(course.getCode());
            itemViewHolder.titleText.setText(course.getTitle());
            setCourseTypeText(itemViewHolder.courseTypeText, course.getCourseType());
            itemViewHolder.ratingBar.setRating(course.getCourseRating());
            try {
                ((CourseViewHolder) holder).detailsLayout.setVisibility(View.VISIBLE);
                ((CourseViewHolder) holder).dateLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                itemViewHolder.detailsLayout.setVisibility(View.GONE);
                itemViewHolder.dateLayout.setVisibility(View.GONE);
            }

            // Maps the status to a progress value and label: "inprogress" gives 50 and In
            // Progress, "completed" gives 100 and Completed, and anything else, including null,
            // gives 0 and Not started.
            if (course.getStatus() != null) {
                String status = "Not started";
                if (course.getStatus().equalsIgnoreCase("inprogress")) {
                    itemViewHolder.progressBar.setProgress(50);
                    status = "In Progress";
                } else if (course.getStatus().equalsIgnoreCase("completed")) {
                    itemViewHolder.progressBar.setProgress(100);
                    status = "Completed";
                } else {
                    itemViewHolder.progressBar.setProgress(0);
                }
                itemViewHolder.progressText.setText(status);
            } else {
                itemViewHolder.progressBar.setProgress(0);
                itemViewHolder.progressText.setText("Not started");
            }

            // The same placeholder shows while loading and when Glide fails.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.swayam_placeholder)
                    .placeholder(R.mipmap.swayam_placeholder);

            // A thumbnail path is resolved in one of three ways: a path whose first segment is
            // assets, an https URL, or any other form, which is joined to the base URL. Exceptions
            // while parsing are caught so the row still binds, leaving the image view as it was.
            // The path must not be null.
            if (course.getThumbnailPath().length() > 0) {
                try {

                    String thumbnailPath = course.getThumbnailPath();

                    // The first segment decides the first branch. For example, "assets/img/c1.png"
                    // gives "assets", so the base URL is prefixed. A leading slash makes the first
                    // segment empty and skips this branch, because matches needs the whole segment
                    // to equal "assets".
                    String[] tmp_result = thumbnailPath
                            .split("/");
                    String stripped_file_name = tmp_result[tmp_result.length - 1];
                    String protocol = course.getThumbnailPath()
                            .substring(
                                    0,
                                    course.getThumbnailPath().length()
                                            - stripped_file_name.length()
                            );

                    if (tmp_result[0].matches("assets")) {
                        final String imagePath = RetrofitClient.baseUrl
                                + course.getThumbnailPath();

                        com.bumptech.glide.Glide.with(context)
                                .load(imagePath)
                                .apply(requestOptions)
                                .into(
                                        ((CourseViewHolder) holder).courseImage
                                );
                    } else {
                        tmp_result = thumbnailPath.split("://");
                        stripped_file_name = tmp_result[tmp_result.length - 1];
                        protocol = course.getThumbnailPath()
                                .substring(
                                        0,
                                        course.getThumbnailPath().length()
                                                - stripped_file_name.length()
                                );

                        if (protocol.matches("https://")) {
                            String imagePath;

                            imagePath = course.getThumbnailPath();
                            // When UserSession.useContentPath is set, the URL is rewritten to use
                            // RetrofitClient.contentPath. It is left as is if it already contains
                            // that path; otherwise the ":10000/" or "/org-content/" segment is
                            // replaced. replaceAll treats its first argument as a regex and
                            // replaces every occurrence.
                            if (UserSession.useContentPath) {
                                if (course.getThumbnailPath().contains(RetrofitClient.contentPath)) {
                                    imagePath = course.getThumbnailPath();
                                } else if (course.getThumbnailPath().contains(":10000")) {
                                    imagePath = course
                                            .getThumbnailPath()
                                            .replaceAll(
                                                    ":10000/",
                                                    RetrofitClient.contentPath);
                                } else if (course.getThumbnailPath().contains("/org-content/")) {
                                    imagePath = course
                                            .getThumbnailPath()
                                            .replaceAll(
                                                    "/org-content/",
                                                    RetrofitClient.contentPath);
                                }
                            }

                            com.bumptech.glide.Glide.with(context)
                                    .load(imagePath)
                                    .apply(requestOptions)
                                    .into(
                                            ((CourseViewHolder) holder).courseImage
                                    );

                        } else {
                            // split takes a regex, so each dot here matches any character; the
                            // piece after the first match is appended to the base URL. A path with
                            // no match yields one element, so tmp_result[1] throws into the catch
                            // and no image is loaded.
                            tmp_result = thumbnailPath.split("../../..");

                            final String imagePath = RetrofitClient.baseUrl + "/" + tmp_result[1];


                            com.bumptech.glide.Glide.with(context)
                                    .load(imagePath)
                                    .apply(requestOptions)
                                    .into(
                                            ((CourseViewHolder) holder).courseImage
                                    );

                        }

                    }
                } catch (Exception ex) {
                    ex.getMessage().toString();
                }
            } else {
                // Cancels any pending Glide load for this recycled view before setting the
                // placeholder, so a late load for a previous course cannot overwrite it.
                com.bumptech.glide.Glide.with(context).clear(itemViewHolder.courseImage);
                itemViewHolder.courseImage.setImageDrawable(
                        context.getDrawable(R.mipmap.swayam_placeholder)
                );
            }

            updateEnrollButtons(course, itemViewHolder);

        } else {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * viewType is ignored, so every row is inflated from item_all_courses as a CourseViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_all_courses, parent, false);
        return new CourseViewHolder(itemView);
    }

    /**
     * Looks up the row's views once and installs click handlers that read the adapter position at
     * click time, so they follow the item after moves. Several looked-up views are kept only in
     * constructor locals.
     */
    public class CourseViewHolder
            extends RecyclerView
            .ViewHolder {
        public TextView codeText;
        public TextView titleText;
        public TextView courseTypeText;
        public ProgressBar progressBar;
        RatingBar ratingBar;

        RelativeLayout enrollLayout;
        RelativeLayout requestLayout;
        RelativeLayout rejectLayout;
        ImageView courseImage;
        AppCompatButton enrollButton, enrolledButton, requestButton, rejectedButton, requestedButton;
        private CardView cardView;
        private AppCompatTextView progressText;
        private AppCompatTextView statusText;
        private AppCompatImageView shareButton;
        private LinearLayout detailsLayout;
        private LinearLayout dateLayout;


        public CourseViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardCourseDetails);
            codeText = itemView.findViewById(R.id.codeValue);
            titleText = itemView.findViewById(R.id.courseTitle);
            courseTypeText = itemView.findViewById(R.id.courseType);
            progressBar = itemView.findViewById(R.id.courseProgress);
            ratingBar = itemView.findViewById(R.id.ratingValue);
            courseImage = itemView.findViewById(R.id.courseImage);
            enrollButton = itemView.findViewById(R.id.enrollButton);
            enrolledButton = itemView.findViewById(R.id.enrolledButton);
            requestButton = itemView.findViewById(R.id.requestButton);
            rejectedButton = itemView.findViewById(R.id.rejectedButton);
            requestedButton = itemView.findViewById(R.id.requestedButton);
            enrollLayout = itemView.findViewById(R.id.enrollLayout);
            rejectLayout = itemView.findViewById(R.id.rejectLayout);
            requestLayout = itemView.findViewById(R.id.requestLayout);
            progressText = (AppCompatTextView) itemView.findViewById(R.id.progressText);

            AppCompatTextView courseCompletiondateText = (AppCompatTextView) itemView.findViewById(R.id.courseCompletiondateText);
            AppCompatTextView percentageText = (AppCompatTextView) itemView.findViewById(R.id.percentageText);
            AppCompatTextView result = (AppCompatTextView) itemView.findViewById(R.id.result);
            dateLayout = (LinearLayout) itemView.findViewById(R.id.lineardate);
            detailsLayout = (LinearLayout) itemView.findViewById(R.id.linear);
            // Same id as progressText, so statusText and progressText refer to one view.
            statusText = (AppCompatTextView) itemView.findViewById(R.id.progressText);
            shareButton = (AppCompatImageView) itemView.findViewById(R.id.share);
            AppCompatButton completionDays = (AppCompatButton) itemView.findViewById(R.id.btn_completion_days);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 while the row is being removed or rebound; the
                    // position check skips such clicks.
                    int position = getAdapterPosition();
                    try {
                        if (actionListener != null && position >= 0) {
                            actionListener.onCourseClicked(
                                    courses.get(position),
                                    position,
                                    courseImage
                            );
                        }
                    } catch (Exception exception) {
                        // Exceptions from the listener or the list lookup are logged instead of
                        // propagated.
                        Logger.logException(exception);
                    }
                }
            });

            enrollButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (actionListener != null && position >= 0) {
                        actionListener.onEnrollClicked(
                                courses.get(position),
                                position,
                                courseImage
                        );

                        // Shows the enrolled mark at once; the next bind recomputes the controls
                        // from the course and the enrolment mode.
                        enrollLayout.setVisibility(View.VISIBLE);
                        enrolledButton.setVisibility(View.VISIBLE);
                        enrollButton.setVisibility(View.GONE);
                    }
                }
            });

            requestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (actionListener != null && position >= 0) {
                        actionListener.onRequestClicked(
                                courses.get(position),
                                position,
                                courseImage
                        );
                    }
                }
            });

            shareButton.setOnClickListener(view -> onShareClick(view));
        }

        /**
         * Ignores taps on a row without a valid position, then shares that course's code; context
         * must be an Activity, because the cast below throws otherwise.
         */
        private void onShareClick(View view) {

            final int position = getAdapterPosition();
            if (position < 0) {
                return;
            }

            String link = courses.get(position).getCode();
            createShareLink(link, (Activity) context);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        protected LoadingViewHolder() {
            super(null);
        }
    }
}
