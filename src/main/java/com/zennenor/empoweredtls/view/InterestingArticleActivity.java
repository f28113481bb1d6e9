/*
 * Browses articles on three levels: categories from one server call, a category's topics in the
 * same RecyclerView with a swapped adapter, and an article fragment added above the list on the
 * back stack. Each back stack entry is named after its category so that back can restore the
 * toolbar title when the fragment goes. Back therefore pops a fragment first, then swaps topics
 * back to categories by checking the adapter's type, and only then leaves the screen. The category
 * list is kept from the one load, so returning to it needs no new request.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.ArticleAdapter;
import com.zennenor.empoweredtls.adapter.ArticleTopicsAdapter;
import com.zennenor.empoweredtls.model.ModelInterestingArticle;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.fragment.FragmentlArticleDescription;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Interesting articles: the categories from the server; a category lists its articles, and an
 * article opens in FragmentlArticleDescription (args articleTopicName, image), which sets the
 * title. Back returns to the articles, then to the categories.
 */
public class InterestingArticleActivity extends ActivityBase {

    private RecyclerView recyclerArticles;
    /**
     * Null until the server replies with 200 and a body; showCategories reuses it on each return
     * from a topic list.
     */
    private List<ModelInterestingArticle> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interesting_article);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's navigation icon uses the same back logic, so it also walks the three
        // levels.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        setToolbarTitle(getString(R.string.interesting_articles));

        recyclerArticles = findViewById(R.id.recyclerArticles);
        recyclerArticles.setLayoutManager(new LinearLayoutManager(this));
        // Needs UserSession.loginResponse set before this screen opens.
        String authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        RetrofitClient.getClient().create(APIInterface.class).getInterestingArticles(authToken)
                .enqueue(new Callback<List<ModelInterestingArticle>>() {
                    @Override
                    public void onResponse(Call<List<ModelInterestingArticle>> call, Response<List<ModelInterestingArticle>> response) {
                        // A non-200 code or a missing body shows the server error and leaves the
                        // list blank, with categories still null.
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(InterestingArticleActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        categories = response.body();
                        showCategories();
                    }

                    @Override
                    public void onFailure(Call<List<ModelInterestingArticle>> call, Throwable t) {
                        Toast.makeText(InterestingArticleActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Every level change sets the title through here, so the title always names the level on
     * screen.
     */
    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    private void showCategories() {
        setToolbarTitle(getString(R.string.interesting_articles));
        // Built anew from the kept list each time, so coming back from topics shows the categories
        // as first loaded.
        ArticleAdapter adapter = new ArticleAdapter(categories, this);
        adapter.setOnArticleClickListener((article, position) -> showTopics(article));
        recyclerArticles.setAdapter(adapter);
    }

    private void showTopics(ModelInterestingArticle category) {
        setToolbarTitle(category.getCategory());
        // The position is unused; the topic list and the title both come from the tapped category.
        ArticleTopicsAdapter adapter = new ArticleTopicsAdapter(category.getTopics(), this);
        adapter.setOnTopicClickListener((topic, position) -> {
            Bundle args = new Bundle();
            // The fragment receives the article and its image under these two keys.
            args.putString("articleTopicName", topic.getArticle());
            args.putString("image", topic.getImage());
            FragmentlArticleDescription fragment = new FragmentlArticleDescription();
            fragment.setArguments(args);
            // add keeps the topic list beneath the fragment, and the category name on the entry
            // lets back restore the title.
            getSupportFragmentManager().beginTransaction().add(R.id.articleContainer, fragment)
                    .addToBackStack(category.getCategory()).commit();
        });
        recyclerArticles.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // With any fragment on the stack, back closes a fragment before touching the list
        // underneath.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The category's name is the back stack entry's name.
            setToolbarTitle(getSupportFragmentManager().getBackStackEntryAt(0).getName());
            // The title is set first, from the entry about to be popped, because popBackStack runs
            // asynchronously.
            getSupportFragmentManager().popBackStack();
        } else if (recyclerArticles.getAdapter() instanceof ArticleTopicsAdapter) {
            showCategories();
        } else {
            super.onBackPressed();
        }
    }
}
