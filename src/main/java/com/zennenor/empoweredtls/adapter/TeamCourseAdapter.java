/*
 * Shows a team member's courses in a paged RecyclerView. A null entry in the list is drawn as a
 * loading row, and each course becomes a card with dates, time spent, progress, score and a
 * thumbnail. A scroll listener added in the constructor calls the load-more callback near the end
 * of the list, then blocks further calls until resetLoading clears the flag. A card can expand to
 * fetch its modules from the server into a nested ModuleAdapter, and tapping a card sends a course
 * reminder. Both network calls first rebuild the API service and auth header in shared fields.
 */
package com.zennenor.empoweredtls.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.CourseReminderRequestModel;
import com.zennenor.empoweredtls.model.CourseReminderResponseModel;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelUserCourse;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    /**
     * The scroll listener fires load-more once the last visible position is within this many items
     * of the item count.
     */
    private int visibleThreshold = 10;
    private int lastVisibleItem, firstVisibleItem;
    /**
     * Set true when load-more fires and cleared only by resetLoading, so load-more fires at most
     * once until the caller resets it.
     */
    private  boolean loading;
    private ActionCallback loadMoreListener;

    /**
     * Holds the most recent module response from any card, overwritten by each load.
     */
    public ModelCourseDetails courseDetails;
    private List<ModelUserCourse> courses;
    List<ModelCourseModules> modulesList;

    /**
     * Both fields are rebuilt before each request by loadModules and sendCourseReminder.
     */
    APIInterface apiService;
    private String authToken;

    public TeamCourseAdapter(Context context, List<ModelUserCourse> courses, RecyclerView mRecyclerView)
    {
        this.context = context;
        this.courses = courses;

        // Paging works only with a LinearLayoutManager; with any other layout manager no scroll
        // listener is added and load-more never fires.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)
        {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                    // Despite their names, lastVisibleItem receives the total item count and
                    // firstVisibleItem the last visible position.
                    lastVisibleItem = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // Example: with 30 items and position 20 last visible, 30 <= 20 + 10 holds and
                    // load-more fires; at position 19 it does not. The flag is set even when no
                    // listener is registered, which also blocks later calls.
                    if (!loading && lastVisibleItem <= (firstVisibleItem + visibleThreshold))
                    {
                        if (loadMoreListener != null)
                        {
                            loadMoreListener.onAction();
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    public void setOnLoadMoreListener(ActionCallback mActionCallback)
    {
        this.loadMoreListener = mActionCallback;
    }

    /**
     * For Loading of RecyclerView
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder
    {
        public ProgressBar progressBar;


        public ProgressViewHolder(View v)
        {
            super(v);
            progressBar=  v.findViewById(R.id.progressBar);
        }
    }

    /**
     * For Course Details View
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder
    {
        public AppCompatTextView courseTitle, firstAccessDate, lastAccessDate, timeSpent, progress, score, moduleCount;
        public AppCompatImageView courseImage, showModuleButton, hideModuleButton;
        public ProgressBar progressBars;
        public CardView teamLayout;
        public LinearLayout moduleLayout;
        public RecyclerView moduleRecyclerView;

        public CourseViewHolder(View view)
        {
            super(view);

            courseTitle = view.findViewById(R.id.courseTitle);
            courseImage = view.findViewById(R.id.courseImage);
            showModuleButton =view. findViewById(R.id.show_module);
            hideModuleButton = view.findViewById(R.id.hide_module);
            firstAccessDate =  view.findViewById(R.id.first_access_date);
            lastAccessDate = view.findViewById(R.id.last_access_date);
            timeSpent = view.findViewById(R.id.time_spent);
            AppCompatTextView views = view.findViewById(R.id.views);
            progress = view.findViewById(R.id.progress);
            score = view.findViewById(R.id.score);
            teamLayout = view.findViewById(R.id.team_layout);
            moduleRecyclerView = view.findViewById(R.id.module_recyclerview);
            moduleLayout = view.findViewById(R.id.module_layout);
            moduleCount = view.findViewById(R.id.module_count);
            progressBars = view.findViewById(R.id.progressBars);


            // Tapping the card sends a reminder for the course at the tapped position. Cards
            // disabled for completed courses get no click.
            teamLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int position = getAdapterPosition();
                    // A position of -1 means the row has no current adapter position, so the tap
                    // is ignored.
                    if (position < 0)
                    {
                        return;
                    }

                    // The user id comes from the static TeamUserActivity.userId, while the course
                    // id and title come from the tapped row.
                    CourseReminderRequestModel model = new CourseReminderRequestModel(
                            0,
                            TeamUserActivity.userId,
                            courses.get(position).getCourseId(),
                            courses.get(position).getTitle(),
                            "1");

                    sendCourseReminder(model);
                }
            });
        }
    }

    /**
     * Fetches a course's modules and fills the card's nested list. The spinner and module area
     * show at once; the callbacks then hide the spinner and either show the modules or collapse
     * the area and restore the show button. progress and score are handed unchanged to every
     * ModuleAdapter row.
     */
    private void loadModules(final int courseId, final CourseViewHolder holder, final String progress, final String score)
    {
        holder.progressBars.setVisibility(View.VISIBLE);
        holder.moduleLayout.setVisibility(View.VISIBLE);

        try
        {
            apiService = RetrofitClient.getClient().create(APIInterface.class);
            // The header value is the token type and the access token from
            // UserSession.loginResponse, joined by one space.
            authToken = UserSession.loginResponse.getToken_type()+ " " +UserSession.loginResponse.getAccess_token ();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        apiService.getCourseModules(authToken, courseId).enqueue(new Callback<ModelCourseDetails>() {
            @Override
            public void onResponse(Call<ModelCourseDetails> call, Response<ModelCourseDetails> response)
            {
                // The spinner hides on every response, whether the request succeeded or not.
                holder.progressBars.setVisibility(View.GONE);

                try
                {
                    // Needs both a body and HTTP 200. Any other response takes the else branch,
                    // which collapses the area without a toast.
                    if (response.body() != null && response.raw().code() == 200)
                    {
                        courseDetails = response.body();

                        modulesList = courseDetails.getModulesList();

                        // A null module list throws here and ends in the catch branch, which
                        // collapses the area and shows the server error toast.
                        if (modulesList.size() != 0)
                        {
                            holder.moduleLayout.setVisibility(View.VISIBLE);
                            // For example, 3 modules shows "3 " followed by the modules string.
                            holder.moduleCount.setText(modulesList.size() + " " + context.getResources().getString(R.string.modules));
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                            holder.moduleRecyclerView.setLayoutManager(layoutManager);

                            // Each expand sets a new layout manager and ModuleAdapter, replacing
                            // any list loaded earlier on this card.
                            ModuleAdapter moduleAdapter = new ModuleAdapter(context, modulesList, progress, score);
                            holder.moduleRecyclerView.setAdapter(moduleAdapter);
                        }
                        else
                        {
                            holder.moduleLayout.setVisibility(View.GONE);
                            holder.hideModuleButton.setVisibility(View.GONE);
                            holder.showModuleButton.setVisibility(View.VISIBLE);

                            Toast.makeText(context, context.getResources().getString(R.string.noModules), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        holder.moduleLayout.setVisibility(View.GONE);
                        holder.hideModuleButton.setVisibility(View.GONE);
                        holder.showModuleButton.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e)
                {
                    holder.moduleLayout.setVisibility(View.GONE);
                    holder.hideModuleButton.setVisibility(View.GONE);
                    holder.showModuleButton.setVisibility(View.VISIBLE);

                    Toast.makeText(context, context.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelCourseDetails> call, Throwable t)
            {
                // On a network failure the module area and spinner hide and an error toast shows.
                try
                {
                    holder.moduleLayout.setVisibility(View.GONE);
                    holder.progressBars.setVisibility(View.GONE);

                    Toast.makeText(context, context.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a reminder request behind a progress dialog that the user can't cancel. Every callback
     * path dismisses the dialog. The success toast shows only for a non-null body with HTTP 200.
     */
    private void sendCourseReminder(CourseReminderRequestModel model)
    {
        try
        {
            apiService = RetrofitClient.getClient().create(APIInterface.class);
            authToken = UserSession.loginResponse.getToken_type()+ " " +UserSession.loginResponse.getAccess_token ();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        final ProgressDialog progressDialog = new ProgressDialog(context, R.style.AppTheme_Dark_Dialog);
        progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Uses the service and header fields set just above, in the same header format as
        // loadModules.
        apiService.sendCourseReminderByUserId(authToken,model).enqueue(new Callback<CourseReminderResponseModel>() {
            @Override
            public void onResponse(Call<CourseReminderResponseModel> call, Response<CourseReminderResponseModel> response)
            {
                try
                {
                    // The dialog is dismissed before any toast, and the catch dismisses it as
                    // well, so the dialog closes whatever happens next.
                    progressDialog.dismiss();

                    if (response.body() != null && response.code() == 200)
                    {
                        Toast.makeText(context, context.getResources().getString(R.string.send_successfully), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(context, context.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CourseReminderResponseModel> call, Throwable t)
            {
                try
                {
                    progressDialog.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clears the flag set by the scroll listener so load-more can fire again.
     */
    public void resetLoading()
    {
        loading = false;
    }

    @Override
    public int getItemCount()
    {
        return courses.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // A null entry maps to type 0, the loading row, and any course maps to type 1.
        return this.courses.get(position) != null ? 1 : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        if (viewHolder instanceof CourseViewHolder)
        {
            ModelUserCourse singleRow = this.courses.get(position);

            final CourseViewHolder holder = (CourseViewHolder) viewHolder;

            holder.courseTitle.setText(singleRow.getTitle());
            holder.firstAccessDate.setText(singleRow.getFirstAccessDate());
            holder.lastAccessDate.setText(singleRow.getLastAccessDate());
            holder.timeSpent.setText(singleRow.getTimeSpent());
            holder.progress.setText(singleRow.getProgressinpercentage());

            // A missing assessment percentage shows "--".
            holder.score.setText(singleRow.getAssessmentPercentage() != null ? singleRow.getAssessmentPercentage() : "--");

            // These rows are never recycled. Their module area, button visibility and
            // completed-course dimming change on the holder and are not reset on bind, so a reused
            // holder would carry them onto another course.
            viewHolder.setIsRecyclable(false);

            String status = singleRow.getStatus();
            // matches needs the whole status to be exactly "completed", case included. Such cards
            // are disabled and drawn at 60% opacity.
            if (status != null && status.matches("completed"))
            {
                holder.teamLayout.setEnabled(false);
                holder.teamLayout.setAlpha(0.6f);
            }

            final RequestOptions requestOptions = new RequestOptions().error(R.mipmap.swayam_placeholder).placeholder(R.mipmap.swayam_placeholder);

            // With no thumbnail path nothing is loaded, and the image keeps its layout default.
            if (singleRow.getThumbnailPath()!= null)
            {
                String thumbnail = singleRow.getThumbnailPath();

                // Full URLs load as they are; other paths are appended to the API client's base
                // URL.
                if (DateUtils.isUrl(thumbnail))
                {
                    Glide.with(context).load(thumbnail).apply(requestOptions).into(holder.courseImage);
                }
                else if (thumbnail.contains("../"))
                {
                    // Every "../" is removed, so "../img/a.png" loads as the base URL followed by
                    // "img/a.png".
                    thumbnail = thumbnail.replace("../", "");
                    Glide.with(context).load(RetrofitClient.getClient().baseUrl() + thumbnail).apply(requestOptions).into(holder.courseImage);
                }
                else
                {
                    Glide.with(context).load(RetrofitClient.getClient().baseUrl() + singleRow.getThumbnailPath()).apply(requestOptions).into(holder.courseImage);
                }
            }

            holder.showModuleButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at tap time, so it points at the row's current course
                    // even if earlier items have changed.
                    int position = viewHolder.getAdapterPosition();
                    if (position < 0)
                    {
                        return;
                    }
                    // The module rows receive the course's progress percentage and getScore, while
                    // the card itself shows the assessment percentage.
                    loadModules(courses.get(position).getCourseId(), (CourseViewHolder) viewHolder, courses.get(position).getProgressinpercentage(), courses.get(position).getScore());

                    ((CourseViewHolder) viewHolder).showModuleButton.setVisibility(View.GONE);
                    ((CourseViewHolder) viewHolder).hideModuleButton.setVisibility(View.VISIBLE);
                }
            });

            // Collapsing only hides the area; the loaded module list stays on the holder until the
            // next expand replaces it.
            holder.hideModuleButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ((CourseViewHolder) viewHolder).moduleLayout.setVisibility(View.GONE);
                    ((CourseViewHolder) viewHolder).hideModuleButton.setVisibility(View.GONE);
                    ((CourseViewHolder) viewHolder).showModuleButton.setVisibility(View.VISIBLE);
                }
            });
        }
        else
        {
            // Reached for type 0 rows, which onCreateViewHolder builds as ProgressViewHolder.
            ProgressViewHolder progressViewHolder = (ProgressViewHolder)viewHolder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder vh;

        // Type 1 from getItemViewType inflates a course card; any other type inflates the loading
        // row.
        if (viewType == 1)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_course_details, parent, false);
            vh=  new CourseViewHolder(v);
        }
        else
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            vh=  new ProgressViewHolder(v);
        }

        return vh;
    }
}
