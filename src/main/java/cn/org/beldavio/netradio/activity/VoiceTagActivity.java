/*
 * onCreate fills the title bar from the "title" extra and makes the back button finish the screen.
 * It then attaches an adapter over the albums list and asks the Ximalaya CommonRequest API for the
 * category's album list. The callback appends what it gets to that same list and redraws the grid,
 * so the grid starts empty and the adapter and the request share one list. Each cell shows an
 * album's title and large cover, and a tap starts PlayMusicActivity for that album.
 */
package cn.org.beldavio.netradio.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.netradio.R;
import cn.org.beldavio.netradio.databinding.VoicetagBinding;
import cn.org.beldavio.netradio.utils.DisplayUtil;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The albums of one radio category (extras "id": category id, "title": its name) in a 3-column grid; a tap
 * plays the album in PlayMusicActivity (no flag, "id" the album id, from its first track).
 */
public class VoiceTagActivity extends BaseActivity {
    /**
     * The adapter reads this list by position and only the request callback fills it, so the grid
     * shows no cells until the request succeeds.
     */
    private final List<Album> albums = new ArrayList<>();
    private VoicetagBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.voicetag);
        binding.customtitle.setTitle(getIntent().getStringExtra("title"));
        binding.customtitle.setBackVisible(true, v -> finish());
        // Three cells a row: 7 albums fill rows of 3, 3 and 1.
        binding.voicelist.setLayoutManager(new GridLayoutManager(this, 3));
        binding.voicelist.setAdapter(new AlbumAdapter());
        Map<String, String> map = new HashMap<>();
        map.put("category_id", getIntent().getStringExtra("id"));
        // Only page 1 is ever requested; no later pages are loaded.
        map.put("page", "1");
        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList list) {
                albums.addAll(list.getAlbums());
                // Needed because the adapter was attached before any data; without it the added
                // albums would not appear.
                binding.voicelist.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                // A failure is only logged; the grid stays empty and nothing is retried.
                RxLogTool.d("albums: " + code + " " + message);
            }
        });
    }

    private class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sample_item_card, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final Album album = albums.get(position);
            holder.title.setText(album.getAlbumTitle());
            // Glide is given the application context, so the load is not tied to this activity's
            // lifecycle.
            DisplayUtil.displayPic(getApplicationContext(), album.getCoverUrlLarge(), holder.img);
            // A new listener is set on every bind, so a recycled cell always opens the album it
            // now shows.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(VoiceTagActivity.this, PlayMusicActivity.class);
                intent.putExtra("flag", "");
                intent.putExtra("id", String.valueOf(album.getId()));
                intent.putExtra("songPosition", "0");
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView img;
            final TextView title;

            Holder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.info_img);
                title = itemView.findViewById(R.id.info_title);
            }
        }
    }
}
