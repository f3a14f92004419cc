/*
 * Shows one step of a loan application as a card with an icon, a title, an optional description,
 * and either an action button, a notice area or a badge. status picks the step by indexing five
 * parallel arrays, wrapping with modulo. type picks which of button, notice and badge are visible.
 * Callers must set type and status before the view is created, because updateViews runs only from
 * onCreateView. Taps on the card and on the button go to one shared listener, and for status 2 the
 * description also opens a details screen.
 */
package com.melmevio.ui.applynormal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmevio.R;

/**
 * 普通申借状态页面片段 Use the {@link ApplyStatusFragment#newInstance} factory
 * method to create an instance of this fragment.
 */
public final class ApplyStatusFragment extends Fragment {

	/**
	 * The five arrays are parallel: index i holds step i's icon, title, description and button
	 * text, so they must keep the same order. Titles are indexed with descriptions.length, so
	 * those two arrays must also stay equal in length.
	 */
	int[] iconIds = new int[] { R.drawable.fragment_normalapply_first_information_icon, R.drawable.fragment_normalapply_first_np_icon, R.drawable.fragment_normalapply_first_upload_icon, R.drawable.fragment_normalapply_tabcobi_jobinfo_icon, R.drawable.fragment_normalapply_tabcobi_warntips_icon };
	String[] titles = new String[] { "个人信息", "征信验证", "资料上传", "工作&联系人信息", "银行卡信息" };
	/**
	 * An empty entry, as at index 3, hides the description view instead of showing blank text.
	 */
	String[] descriptions = new String[] { "学历/婚姻/房产等信息", "人民银行征信中心官网的登录信息", "身份证/工资流水/征信报告 详情", "", "接收放款的银行卡信息" };
	String[] buttonTexts = new String[] { "我要借款", "立即验证", "立即上传", "立即填写", "立即填写" };
	/**
	 * type drives applyStatusVisibility (0 notice, 1 button, 2 badge; 3 and 4 also depend on
	 * status), and status picks the step. With the defaults, step 0 is shown with its button.
	 */
	int type = 1;
	int status = 0;
	/**
	 * Built during field initialisation, so one listener instance serves both the container and
	 * the button.
	 */
	View.OnClickListener clickListener = new ApplyStatusClickListener(this);

	private ImageView iconView;
	private TextView titleView;
	private TextView descriptionView;
	private Button actionButton;
	private TextView noticeView;
	private ImageView statusIconView;
	private ImageView badgeView;
	private RelativeLayout noticeContainer;
	private RelativeLayout containerLayout;

	public static ApplyStatusFragment newInstance(int type, int status) {
		ApplyStatusFragment fragment = new ApplyStatusFragment();
		return fragment;
	}

	public ApplyStatusFragment() {
	}

	/**
	 * Takes effect only at the next onCreateView, since nothing here refreshes views that already
	 * exist.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance, and with it type and status, across configuration changes. The
		// views are looked up again on each onCreateView.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_normal_apply_status, container, false);
		bindViews(rootView);
		// Must come after bindViews, because updateViews writes to the view fields that bindViews
		// fills.
		updateViews();
		return rootView;
	}

	private void bindViews(View rootView) {
		iconView = (ImageView) rootView.findViewById(R.id.information_icon_imageview);
		titleView = (TextView) rootView.findViewById(R.id.information_title_textview);
		descriptionView = (TextView) rootView.findViewById(R.id.information_description_textview);
		actionButton = (Button) rootView.findViewById(R.id.btn_job_info_confirm);
		noticeView = (TextView) rootView.findViewById(R.id.information_notice_textview);
		statusIconView = (ImageView) rootView.findViewById(R.id.information_status_icon_imageview);
		noticeContainer = (RelativeLayout) rootView.findViewById(R.id.information_status_container_relativelayout);
		containerLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_information_container_relativelayout);
		badgeView = (ImageView) rootView.findViewById(R.id.fragment_information_badge_imageview);
	}

	/**
	 * Every lookup uses status % length, so status 7 shows step 2's icon and texts. A negative
	 * status gives a negative index and throws ArrayIndexOutOfBoundsException.
	 */
	private void updateViews() {
		iconView.setImageDrawable(getActivity().getResources()
				.getDrawable(iconIds[status % iconIds.length]));
		// This tests the raw status, not the wrapped index, so only status 2 (not 7) gets the
		// styled, clickable description. For step 2 the last two characters, 详情, are coloured and
		// underlined.
		if (status == 2) {
			String description = descriptions[status % descriptions.length];
			SpannableString spannableString = new SpannableString(description);
			spannableString.setSpan(new ForegroundColorSpan(getResources()
							.getColor(R.color.icon_indicator_background_defalut)),
					description.length() - 2, description.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new UnderlineSpan(), description.length()
							- 2, description.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			descriptionView.setText(spannableString);
			// Tapping the styled description opens the credit-report details screen.
			descriptionView.setOnClickListener(new InformationClickListener(this));
		} else if (descriptions[status % descriptions.length].equals("")) {
			descriptionView.setVisibility(View.GONE);
		} else {
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.setText(descriptions[status % descriptions.length]);
		}
		titleView.setText(titles[status % descriptions.length]);
		actionButton
				.setText(buttonTexts[status % buttonTexts.length]);
		// Runs after the button text is set, so types 3 and 4 can replace it with their own
		// labels.
		applyStatusVisibility(type, status);

		containerLayout.setOnClickListener(clickListener);
		actionButton.setOnClickListener(clickListener);

	}

	/**
	 * 根据类型和状态切换各控件的显示
	 */
	private void applyStatusVisibility(int type, int status) {
		// A type outside 0 to 4 matches no case, so the button, notice and badge keep the
		// visibility set in the layout.
		switch (type) {
		case 1:
			actionButton.setVisibility(View.VISIBLE);
			noticeContainer.setVisibility(View.GONE);
			badgeView.setVisibility(View.GONE);
			break;
		case 2:
			badgeView.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.GONE);
			noticeContainer.setVisibility(View.GONE);
			break;
		// Unlike types 3 and 4, this keeps the notice text, gravity and status icon that the
		// layout defines.
		case 0:
			actionButton.setVisibility(View.GONE);
			badgeView.setVisibility(View.GONE);
			noticeContainer.setVisibility(View.VISIBLE);
			noticeView.setVisibility(View.VISIBLE);
			statusIconView.setVisibility(View.VISIBLE);
			break;
		case 3:
			// For type 3, status 1 shows a fixed centred notice without the status icon, and any
			// other status shows the button relabelled.
			if (status == 1) {
				actionButton.setVisibility(View.GONE);
				badgeView.setVisibility(View.GONE);
				noticeContainer.setVisibility(View.VISIBLE);
				noticeView.setVisibility(View.VISIBLE);
				noticeView.setText("您已经拒绝了我\n 拒绝验证不会影响您的借款申请");
				noticeView.setGravity(Gravity.CENTER_HORIZONTAL);
				statusIconView.setVisibility(View.GONE);
			} else {
				actionButton.setVisibility(View.VISIBLE);
				noticeContainer.setVisibility(View.GONE);
				badgeView.setVisibility(View.GONE);
				actionButton.setText("继续提交");
			}
			break;
		case 4:
			// Type 4 has three outcomes: status 1 shows a confirm-result button, status 4 shows an
			// expired notice, and any other status shows a confirm-submit button.
			if (status == 1) {
				actionButton.setVisibility(View.VISIBLE);
				noticeContainer.setVisibility(View.GONE);
				badgeView.setVisibility(View.GONE);
				actionButton.setText("确认结果");
			} else if(status == 4){
				actionButton.setVisibility(View.GONE);
				badgeView.setVisibility(View.GONE);
				noticeContainer.setVisibility(View.VISIBLE);
				noticeView.setVisibility(View.VISIBLE);
				noticeView.setText("征信过期");
				noticeView.setGravity(Gravity.CENTER_HORIZONTAL);
				statusIconView.setVisibility(View.GONE);
			}else {
				actionButton.setVisibility(View.VISIBLE);
				noticeContainer.setVisibility(View.GONE);
				badgeView.setVisibility(View.GONE);
				actionButton.setText("确认提交");
			}
			break;
		}
	}
}
