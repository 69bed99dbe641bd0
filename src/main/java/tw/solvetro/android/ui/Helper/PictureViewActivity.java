/*
 * Shows one image full screen on a black background and closes when the image is tapped. The
 * source comes from the Path extra, or from the Url extra when Path is empty. A Path starting with
 * http in any letter case, or any value taken from Url, loads as a web address. Anything else
 * loads as a local file. The view first receives the bitmap from FileUtils.decodeBitmapFromSd.
 * Glide then loads into the same view, showing a loading placeholder while it works and a default
 * image on error.
 */
package tw.solvetro.android.ui.Helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;

import mj.cust.android.R;

import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.FileUtils;

public class PictureViewActivity extends Activity {

    public static final String param = "Path";
    private String Path;
    private boolean isUrl = false;
    View.OnClickListener imgOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.Path = this.getIntent().getStringExtra(param);
        // Lowercasing makes HTTP and https both count as URLs. A null Path skips this check and
        // falls through to the Url extra below.
        if (Path != null && Path.toLowerCase().startsWith("http")) {
            this.isUrl = true;
        }

        if (BaseUtils.isEmpty(this.Path)) {
            this.Path = this.getIntent().getStringExtra("Url");
            isUrl = true;
            // With neither extra present the activity finishes at once and builds no layout.
            if (BaseUtils.isEmpty(this.Path)) {
                this.finish();
                return;
            }
        }

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.rgb(0, 0, 0));

        ImageView imgView = new ImageView(this);
        imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imgView.setImageBitmap(FileUtils.decodeBitmapFromSd(this, this.Path));
        imgView.setOnClickListener(imgOnClickListener);
        linearLayout.addView(imgView);

        setContentView(linearLayout);

        if (isUrl) {
            Glide.with(this).load(Path)
                    .placeholder(R.mipmap.image_loading)
                    .error(R.mipmap.ic_default_adimage)
                    .into(imgView);
        } else {
            Glide.with(this)
                    .load(new File(Path))
                    .placeholder(R.mipmap.image_loading)
                    .error(R.mipmap.ic_default_adimage)
                    .into(imgView);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
