/*
 * Fetches a JSON array of frame entries over the network with Volley, turns each element's "url"
 * string into a Wallpaper, and shows the results in a three-column grid. Tapping an entry opens
 * FrameCollageActivity with that URL and the whole loaded list. initData must build the progress
 * dialog and the adapter before loadFrames runs, because the request callbacks use both. The
 * dialog is shown when the request starts and hidden on success, on error and when the screen is
 * destroyed, which also cancels the request.
 */
package com.brivibex.collagemaker.view.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.TreeApplication;
import com.brivibex.collagemaker.model.Wallpaper;
import com.brivibex.collagemaker.util.AdManager;
import com.brivibex.collagemaker.view.widget.MoreFrameAdapter;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrameListActivity extends BaseActivity implements MoreFrameAdapter.OnFrameClickListener{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_more)
    RecyclerView rvFrame;
    @BindView(R.id.txt_nodata)
    TextView txtNoData;
    @BindView(R.id.adView)
    AdView adView;

    private MoreFrameAdapter frameAdapter;
    /**
     * Owned by this activity and shared with the adapter; parseFrames appends to it and notifies
     * the adapter after each addition.
     */
    private List<Wallpaper> wallpapers = new ArrayList<>();
    private ProgressDialog progressDialog;
    private JsonArrayRequest request;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_frame;
    }

    @Override
    protected void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdManager.getInstance().loadBannerAd(this, adView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        setupProgressDialog();
        setupRecyclerView();
        loadFrames();
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // The lookup reads frameAdapter only when the grid lays out, so the adapter can be
        // assigned after this call.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items with a non-zero view type take the whole row
                return frameAdapter.getItemViewType(position) != 0 ? 3 : 1;
            }
        });
        rvFrame.setLayoutManager(layoutManager);
        frameAdapter = new MoreFrameAdapter(this, wallpapers);
        frameAdapter.setListener(this);
        rvFrame.setAdapter(frameAdapter);
    }

    private void setupProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    private void showProgress() {
        // The check keeps repeated calls from showing the dialog twice.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void loadFrames() {
        showProgress();
        request = new JsonArrayRequest(
                "http://frames.example/api_get_image_frame.php",
                response -> parseFrames(response),
                error -> onLoadError(error)
        );
        // The request is kept in a field so that onDestroy can cancel it.
        TreeApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onDestroy() {
        // A request still loading is dropped with the screen, and its dialog closes with it.
        request.cancel();
        hideProgress();
        super.onDestroy();
    }

    private void parseFrames(JSONArray array) {
        // An element without a "url" string throws JSONException inside the try, so only that
        // element is skipped and the loop continues; an empty array adds nothing and just hides
        // the dialog.
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = (JSONObject) array.get(i);
                String url = object.getString("url");
                wallpapers.add(new Wallpaper(url));
                frameAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        hideProgress();
    }

    private void onLoadError(VolleyError error) {
        Toast.makeText(getApplicationContext(), "Loading failed!", Toast.LENGTH_SHORT).show();
        hideProgress();
    }

    @Override
    public void onFrameClick(int position, Wallpaper wallpaper) {
        Intent intent = new Intent(this, FrameCollageActivity.class);
        intent.putExtra("key_url_frame", wallpaper.getUrl());
        // The receiver gets the tapped URL under key_url_frame and the full loaded list under
        // list_url_frame.
        intent.putParcelableArrayListExtra("list_url_frame", (ArrayList) wallpapers);
        startActivity(intent);
    }
}
