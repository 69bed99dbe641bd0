/*
 * Shows a text document stored in the app's assets, with a title and a back button. onCreate binds
 * the layout and then hands the launching Intent to ProtocolPresenterImpl. The presenter calls
 * back initListener first. It then calls either setTvProtocolText and setTvProtocolTitleText, or
 * showMsg and exit.
 */
package tw.solvetro.android.ui.protocol;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import util.FileUtils;

import java.io.InputStream;

import app.databinding.ActivityProtocolBinding;

import mj.cust.android.R;

import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.view.BaseActivity;

public class ProtocolActivity extends BaseActivity implements ProtocolView{

	private ActivityProtocolBinding binding;
	private ProtocolPresenter presenter;
	/**
	 * Intent extra keys; the type extra holds the asset path that setTvProtocolText reads.
	 */
	public static String STATEMENT_NAME = "statementType";//声明类型
	public static String STATEMENT_TITLE = "statementTitle";//声明标题

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_protocol);
		presenter = new ProtocolPresenterImpl(this);
		presenter.init(getIntent());
	}

	@Override
	public void initListener() {
		Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
		// setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
		// first; here they are a 20dp square.
		drawable.setBounds(0, 0, (int)ScreenUtils.dp2px(this, 20), (int)ScreenUtils.dp2px(this, 20));
		binding.tvTitleLeft.setCompoundDrawables(drawable, null, null, null);
		binding.tvTitleLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void setTvProtocolText(String filePath) {
		// An unreadable asset yields an empty string, so the view shows blank text instead of
		// failing.
		String text = getFromAssets(filePath);
		binding.tvProtocol.setText(text);
	}

	@Override
	public void setTvProtocolTitleText(String title) {
		binding.tvTitle.setText(title);
	}

	@Override
	public void exit() {
		finish();
	}

	/**
     * 从assets文件夹中读取文件
     */
    public String getFromAssets(String fileName) {
        InputStream inputReader = null;
        try {
            inputReader = getResources().getAssets().open(fileName);
            // The buffer is sized from available() and filled with one read, then decoded as
            // UTF-8. Any exception is printed and the method falls through to return an empty
            // string; the stream is closed in finally.
            byte[] buffer = new byte[inputReader.available()];
            inputReader.read(buffer);
            return FileUtils.readString(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
