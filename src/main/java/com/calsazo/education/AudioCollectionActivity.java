package com.calsazo.education;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.adapter.MyCollectionAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.AudioApi;
import com.calsazo.education.model.AudioSpecialModel;
import com.calsazo.education.model.MyCollectionModel;
import com.calsazo.util.UiUtils;

import java.util.ArrayList;

/**
 * The specials that contain the explanations given in the "audioIds" extra (comma separated);
 * tapping one opens it.
 */
public class AudioCollectionActivity extends BaseFragmentActivity implements ApiListener {
    private ListView listView;
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_collection);
        listView = (ListView) findViewById(R.id.audio_collection_list);
        emptyView = findViewById(R.id.audio_collection_empty);
        String audioIds = getIntent().getStringExtra("audioIds");
        if (TextUtils.isEmpty(audioIds)) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        AudioApi api = new AudioApi(this);
        api.setListener(this);
        api.getSpecialList(audioIds);
    }

    @Override
    public String title() {
        return "相关专辑";
    }

    @Override
    public final void onSuccess(Object result) {
        ArrayList<MyCollectionModel.MyCollectionModelItem> specials = null;
        if (result instanceof AudioSpecialModel && ((AudioSpecialModel) result).result != null) {
            specials = ((AudioSpecialModel) result).result.specials;
        }
        if (specials == null) {
            specials = new ArrayList<MyCollectionModel.MyCollectionModelItem>();
        }
        listView.setAdapter(new MyCollectionAdapter(this, specials, false));
        emptyView.setVisibility(specials.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onFailure(Object reason) {
        emptyView.setVisibility(View.VISIBLE);
        UiUtils.showToast(this, "网络不给力，请稍后再试");
    }
}
