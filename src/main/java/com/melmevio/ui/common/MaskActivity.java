/*
 * Shows a modal overlay on top of the caller, built from a mask background plus one content
 * layout. Each static launcher puts the layout id, an integer `flag` and a payload into an Intent,
 * starts this activity and plays a push transition. `onCreate` reads those extras back and uses
 * `flag` to choose how to fill the content. Positive flags are text tips, 0 is the credit-level
 * table, -1 is a fee table built in code, and -2 and -3 are fee breakdowns read from serialized
 * objects. Back press finishes the activity with a pop transition.
 */
package com.melmevio.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.FastLimitConfirm;
import com.melmevio.entity.FastLoanApplyAmount;
import com.melmevio.entity.InterestRateData;
import com.melmevio.entity.LoanFee;
import com.melmevio.entity.repay.DebtData;
import com.melmevio.entity.status.BothApplyStatus;
import com.melmevio.ui.widget.FeeRowView;
import com.melmevio.util.AppUtils;
import com.melmevio.util.InterestRateCalculator;
import com.melmevio.util.LoanFeeUtils;
import com.melmevio.util.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MaskActivity extends Activity {

	/**
	 * Overwritten in onCreate by the "flag" extra, so -9999 is only seen before onCreate runs; a
	 * launch without that extra reads 0 and falls into the TIP_INTEREST_RATE branch.
	 */
	int flag = -9999;// 界面的属性

	private int dialogType = 0;// 弹出类型

	/** 跳转类型--借款详情欠款说明 */
	private final static int NO_REPAYMENT_DEBT_TYPE = 7;
	/** 跳转类型--信用等级费用试算 */
	private final static int FIRST_DEBT_TYPE = -1;

	/** TIP -- 绑卡页面 */
	private final static int TIP_BIND_CARD = 4;
	/** TIP -- 借款页面 */
	private final static int TIP_APPLY_LOAN = 5;
	/** TIP -- 实名认证说明 */
	private final static int TIP_LOAN_STATUS = 8;
	/** TIP -- 芝麻信用说明 */
	private final static int TIP_ZHIMA = 9;
	/** TIP -- 账单信息不符合说明 */
	private final static int TIP_CHECK_BANKCARD_CAN_NOT_DISPLAY = 20;
	/** TIP -- 账单不足说明 */
	private final static int TIP_BANKCARD_MOBILE_CAN_NOT_DISPLAY = 21;
	/** TIP -- 身份验证未通过说明 */
	private final static int TIP_BANK_CARD_MOBILE_CAN_NOT_DISPLAY = 22;

	/** TIP -- 在职证明上传指引 */
	private final static int TIP_CHECK_REPAYMENT_CAN_NOT_DISPLAY = 33;
	/** TIP -- 信用报告上传指引 */
	private final static int TIP_SCANID_TYPE = 34;
	/** TIP -- 自定义标题和内容 */
	private final static int TIP_FEE_DETAIL = 999;
	/** TIP - 信用等级说明弹窗 */
	private final static int TIP_INTEREST_RATE = 0;
	/** TIP - 极速借款费用明细弹窗 */
	private final static int FAST_APPLY_TIP_INTEREST = -2;
	/** TIP -- 取现详情月还费用信息提示弹框 **/
	private final static int TIP_APPLY_MONTHLY_FEE = -3;
	/** TIP -- 公积金卡使用说明 **/
	private final static int TIP_APPLICATION_INTRODUCE = 1;
	/** 公积金详单使用说明 */
	private final static int TIP_CDETAIL_INTRODUCE = 2;
	/** 最近三个月 **/
	private final static int TIP_CARD_THREE_MONTHS = 3;
	/** 公积金单位使用说明 **/
	private final static int TIP_WORKPROVE_INTRODUCE = 10;

	/** 社保缴纳明细上传指引 */
	private final static int TIP_FOR_MAODOU = 35;
	/** 公积金缴纳明细上传指引 */
	private final static int TIP_FOR_GJJCODE = 36;
	/** 信用卡对账单上传指引 */
	private final static int TIP_FOR_GJJ = 38;

	/** 工资流水上传指引 */
	private final static int TIP_FOR_JOBM = 39;
	/** 房贷还款流水上传指引 */
	private final static int TIP_FOR_SINACREDIT= 37;

	/**
	 * Plain launcher for text tips whose title and body come from setTipContent, so flag should be
	 * one of the positive TIP constants handled there.
	 */
	public static void showLayout(Activity context, int layoutID, int flag) {
		Intent intent = new Intent(context, MaskActivity.class);
		intent.putExtra("LayoutId", layoutID);
		intent.putExtra("flag", flag);
		context.startActivity(intent);
		UiUtil.pushOutTransition(context);
	}

	/**
	 * Title and content are stored as extras but are only read back when flag equals
	 * TIP_FEE_DETAIL (999); for other positive flags setTipContent overrides them.
	 */
	public static void showTextDialog(Activity context, int layoutID, int flag,
                                      String content, String title, boolean b) {
		Intent intent = new Intent(context, MaskActivity.class);
		intent.putExtra("LayoutId", layoutID);
		intent.putExtra("flag", flag);
		intent.putExtra("content", content);
		intent.putExtra("title", title);
		context.startActivity(intent);
		UiUtil.pushOutTransition(context);
	}

	/** 借款详情-欠款说明弹窗 */
	public static void showDebtDialog(Activity context, int layoutID, int flag,
                                      DebtData debtRe) {
		// The DebtData extra "debtRe" is what setTipContent reads for NO_REPAYMENT_DEBT_TYPE, so
		// that flag must always be launched through this method.
		Intent intent = new Intent(context, MaskActivity.class);
		intent.putExtra("LayoutId", layoutID);
		intent.putExtra("flag", flag);
		intent.putExtra("debtRe", debtRe);
		context.startActivity(intent);
		UiUtil.pushOutTransition(context);
	}

	/** 借款申请查看月还详情 */
	public static void showApplyStatusDialog(Activity context, int layoutID,
											 int flag, BothApplyStatus oldStatus) {
		// Stored under "oldStatus", which the TIP_APPLY_MONTHLY_FEE branch checks before any other
		// fee source.
		Intent intent = new Intent(context, MaskActivity.class);
		intent.putExtra("LayoutId", layoutID);
		intent.putExtra("flag", flag);
		intent.putExtra("oldStatus", oldStatus);
		context.startActivity(intent);
		UiUtil.pushOutTransition(context);
	}

	// 极速借款查看详情
	public static void showFastLimitDialog(Activity context, int layoutID,
										   int flag, FastLimitConfirm date) {
		// Stored under "date" and cast back to FastLimitConfirm in the FAST_APPLY_TIP_INTEREST
		// branch, which dereferences it without a null check.
		Intent intent = new Intent(context, MaskActivity.class);
		intent.putExtra("LayoutId", layoutID);
		intent.putExtra("flag", flag);
		intent.putExtra("date", date);
		context.startActivity(intent);
		UiUtil.pushOutTransition(context);
	}

	// 信用等级说明弹窗
	public static void showMapDialog(Activity context, int layoutID, int flag,
									 HashMap<String, String> map) {
		// The map must hold the keys "AA", "A", "B" and "C"; the TIP_INTEREST_RATE branch reads
		// exactly those and dereferences the map directly.
		Intent intent = new Intent(context, MaskActivity.class);
		intent.putExtra("LayoutId", layoutID);
		intent.putExtra("flag", flag);
		intent.putExtra("map", map);
		context.startActivity(intent);
		UiUtil.pushOutTransition(context);
	}

	public static void showLoanFeeDialog(Activity context, int layoutID,
										 int flag, String money, String period, int borrowType) {
		// borrowType is stored under the key "source"; the FIRST_DEBT_TYPE branch reads it to pick
		// the fee table (1 fast loan, 2 the Hpf table, anything else the normal table).
		Intent intent = new Intent(context, MaskActivity.class);
		intent.putExtra("LayoutId", layoutID);
		intent.putExtra("flag", flag);
		intent.putExtra("money", money);
		intent.putExtra("period", period);
		intent.putExtra("source", borrowType);
		context.startActivity(intent);
		UiUtil.pushOutTransition(context);
	}

	/**
	 * 根据传入的布局和类型构建弹窗
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Defaults to 0 when the extra is absent, so every launcher passes a real layout resource.
		int layoutId = getIntent().getIntExtra("LayoutId", 0);
		flag = getIntent().getIntExtra("flag", 0);
		// 最顶层背景的布局

		RelativeLayout parent = (RelativeLayout) LayoutInflater
				.from(MaskActivity.this).inflate(R.layout.mask_layout, null);
		// 弹窗内容布局
		View view = LayoutInflater.from(MaskActivity.this).inflate(layoutId,
				null);
		// The content layout is inflated even for flag -1, where it is never attached; it only has
		// to be non-null for any branch to run.
		if (view != null) {
			if (flag > 0) { // 文字提示界面
				TextView tv_title = (TextView) view
						.findViewById(R.id.tip_title_tv);
				TextView tv_content = (TextView) view
						.findViewById(R.id.tip_content_tv);
				// TIP_FEE_DETAIL is tested first because 999 is also positive; it takes
				// caller-supplied text instead of the fixed cases in setTipContent.
				if (flag == TIP_FEE_DETAIL) {
					tv_title.setText(getIntent().getStringExtra("title"));
					tv_content.setText(getIntent().getStringExtra("content"));

				} else {
					setTipContent(flag, tv_title, tv_content);
				}

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				// LayoutParams margins are raw pixels, so this 400 is not scaled by screen
				// density.
				params.bottomMargin = 400;
				parent.addView(view, params);
			} else if (flag == TIP_INTEREST_RATE) {
				// Note the crossed mapping: the view with id a3 gets "AA", a2 gets "A", a1 gets
				// "B" and the b view gets "C".
				HashMap<String, String> map = (HashMap<String, String>) getIntent()
						.getSerializableExtra("map");
				TextView tvA1 = (TextView) view
						.findViewById(R.id.instrustion_tv_a3);
				TextView tvA2 = (TextView) view
						.findViewById(R.id.instrustion_tv_a2);
				TextView tvA3 = (TextView) view
						.findViewById(R.id.instrustion_tv_a1);
				TextView tvB = (TextView) view
						.findViewById(R.id.instrustion_tv_b);

				tvA1.setText(map.get("AA"));
				tvA2.setText(map.get("A"));
				tvA3.setText(map.get("B"));
				tvB.setText(map.get("C"));

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				parent.addView(view, params);
			} else if (FIRST_DEBT_TYPE == flag) {
				// This branch builds its content in code: an explanatory paragraph followed by one
				// FeeRowView per credit level, all stacked in a vertical LinearLayout.
				LinearLayout riskFeeLayout = new LinearLayout(this);
				riskFeeLayout.setOrientation(LinearLayout.VERTICAL);

				TextView tv = new TextView(this);
				tv.setText("示例平台的用户信用等级为AA、A、B、C四种。示例平台通过您的申请材料对您的信用状况进行信用等级评估，不同信用等级的用户采取不同的费率。计算结果仅为试算，实际还款金额以还款计划为准。");
				tv.setTextColor(getResources().getColor(R.color.c2));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
						.getDimensionPixelSize(R.dimen.font_normal));
				LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				riskFeeLayout.addView(tv, lllp);

				String tenorTime = getIntent().getStringExtra("period");
				String money = getIntent().getStringExtra("money");
				int borrowType = getIntent().getIntExtra("source", 0);
				ArrayList<LoanFee> loanFees = LoanFeeUtils
						.getNormalFeesByPeriod(tenorTime);
				// The normal fee table is fetched first and then replaced for borrowType 1 or 2,
				// so any other value keeps the normal table.
				if (borrowType == 1) {
					loanFees = LoanFeeUtils.getFastloanFeesByPeriod(tenorTime);
				} else if (borrowType == 2) {
					loanFees = LoanFeeUtils.getHpfFeesByPeriod(tenorTime);
				}
				// With no fee data there is nothing to show, so the activity finishes and returns
				// before setContentView; the overlay never appears.
				if (loanFees == null || loanFees.size() == 0) {
					finish();
					return;
				}
				LinearLayout layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.VERTICAL);
				// Each LoanFee yields one row showing the level name, the monthly payment and the
				// total payment, both formatted to two decimals from the calculator's result.
				for (int i = 0; i < loanFees.size(); i++) {
					LoanFee loanFee = loanFees.get(i);// 每个信用等级对应的费率
					// 费率、月利率、月付息、一次性服务费：
					InterestRateData interestRateData = InterestRateCalculator
							.calculateInterestRate(money, tenorTime,
									loanFee.getBorrowRate(), loanFee
											.getMonth_fee(), loanFee
											.getOnce_fee());
					// Levels for which the calculator returns null are skipped, so the table can
					// have fewer rows than loanFees.
					if (interestRateData == null) {
						continue;
					}
					FeeRowView rowview = new FeeRowView(this);
					rowview.setFeeInfo(loanFee.getRiskLevelName(), AppUtils
									.formatAmountWithDigits(
											interestRateData.getMonthlyPayment()
													.toString(), 2),
							AppUtils.formatAmountWithDigits(interestRateData
									.getTotalPayment().toString(), 2));
					layout.addView(rowview);
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.CENTER_HORIZONTAL;
				riskFeeLayout.addView(layout, lp);
				// The fee container fills the mask; the top and side margins come from dimension
				// resources so the text and rows do not touch the screen edges.
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
				rlp.topMargin = getResources().getDimensionPixelSize(
						R.dimen.activity_horizontal_margin_wider);
				rlp.leftMargin = getResources().getDimensionPixelSize(
						R.dimen.activity_horizontal_margin_medium);
				rlp.rightMargin = getResources().getDimensionPixelSize(
						R.dimen.activity_horizontal_margin_medium);
				parent.addView(riskFeeLayout, rlp);
			} else if (FAST_APPLY_TIP_INTEREST == flag) {
				FastLimitConfirm date = (FastLimitConfirm) getIntent()
						.getSerializableExtra("date");
				TextView interest_apply_amount_left_tv_4 = (TextView) view
						.findViewById(R.id.interest_apply_amount_left_tv_4);
				TextView interest_apply_amount_left_tv_3 = (TextView) view
						.findViewById(R.id.interest_apply_amount_left_tv_3);
				TextView interest_apply_amount_left_tv_2 = (TextView) view
						.findViewById(R.id.interest_apply_amount_left_tv_2);
				TextView interest_apply_amount_left_tv_1 = (TextView) view
						.findViewById(R.id.interest_apply_amount_left_tv_1);
				TextView interest_apply_amount_left_tv_0 = (TextView) view
						.findViewById(R.id.interest_apply_amount_left_tv_0);
				TextView interest_apply_amount_right_tv_4 = (TextView) view
						.findViewById(R.id.interest_apply_amount_right_tv_4);
				TextView interest_apply_amount_right_tv_3 = (TextView) view
						.findViewById(R.id.interest_apply_amount_right_tv_3);
				TextView interest_apply_amount_right_tv_2 = (TextView) view
						.findViewById(R.id.interest_apply_amount_right_tv_2);
				TextView interest_apply_amount_right_tv_1 = (TextView) view
						.findViewById(R.id.interest_apply_amount_right_tv_1);

				// The header total uses formatAmount, while the four component lines below use the
				// two-decimal formatter.
				interest_apply_amount_left_tv_4.setText(String.format(
						"总共应还%1$s元，其中包含",
						AppUtils.formatAmount(date.getAllAmount())));

				// Each amount is formatted to two decimals and then split into two views. The left
				// view gets everything except the last two characters and the right view gets
				// those two; if formatting yields "1234.56", left shows "1234." and right shows
				// "56". Each string must have at least two characters or substring throws.
				String applyAmount = AppUtils.formatAmountWithDigits(
						date.getApplyAmount(), 2);
				String installmentFee = AppUtils.formatAmountWithDigits(
						date.getInstallmentFee(), 2);
				String priorFee = AppUtils.formatAmountWithDigits(
						date.getPriorFee(), 2);
				String interest = AppUtils.formatAmountWithDigits(
						date.getInterest(), 2);

				// Pairing is offset by one index: applyAmount goes to left_3/right_4,
				// installmentFee to left_2/right_3, priorFee to left_1/right_2 and interest to
				// left_0/right_1.
				interest_apply_amount_left_tv_3.setText(applyAmount.substring(
						0, applyAmount.length() - 2));
				interest_apply_amount_left_tv_2
						.setText(installmentFee.substring(0,
								installmentFee.length() - 2));
				interest_apply_amount_left_tv_1.setText(priorFee.substring(0,
						priorFee.length() - 2));
				interest_apply_amount_left_tv_0.setText(interest.substring(0,
						interest.length() - 2));

				interest_apply_amount_right_tv_4.setText(applyAmount.substring(
						applyAmount.length() - 2, applyAmount.length()));
				interest_apply_amount_right_tv_3
						.setText(installmentFee.substring(
								installmentFee.length() - 2,
								installmentFee.length()));
				interest_apply_amount_right_tv_2.setText(priorFee.substring(
						priorFee.length() - 2, priorFee.length()));
				interest_apply_amount_right_tv_1.setText(interest.substring(
						interest.length() - 2, interest.length()));
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				parent.addView(view, params);
			}else if(TIP_APPLY_MONTHLY_FEE == flag){
				TextView monthly_interest = (TextView)view.findViewById(R.id.monthly_fee_monthly_interest_tv);
				TextView monthly_installment = (TextView)view.findViewById(R.id.monthly_fee_monthly_installment_tv);
				TextView monthly_borrow = (TextView)view.findViewById(R.id.monthly_fee_monthly_borrow_tv);
				TextView monthly_early = (TextView)view.findViewById(R.id.monthly_fee_monthly_early_fee_tv);
				TextView monthly_total = (TextView)view.findViewById(R.id.monthly_fee_monthly_total_fee_tv);
				TextView mountly_money = (TextView)view.findViewById(R.id.monthly_fee_monthly_money_hand_tv);

				BothApplyStatus oldStatus = (BothApplyStatus)getIntent().getSerializableExtra("oldStatus");
				// Two payload sources are accepted; "oldStatus" wins when both are present, and
				// when neither is present the text views keep whatever their layout defines.
				FastLoanApplyAmount fastStatus = (FastLoanApplyAmount)getIntent().getSerializableExtra("fastStatus");
				if(oldStatus != null){
					// Each value is formatted to two decimals with the yuan suffix appended;
					// amountInHand and earlyStageServiceFee are converted with String.valueOf
					// before formatting.
					monthly_interest.setText(AppUtils.formatAmountWithDigits(oldStatus.getMonthPay(), 2)+"元");
					monthly_installment.setText(AppUtils.formatAmountWithDigits(oldStatus.getTotalPay(),2)+"元");
					monthly_borrow.setText(AppUtils.formatAmountWithDigits(String.valueOf(oldStatus.getAmountInHand()),2)+"元");
					monthly_early.setText(AppUtils.formatAmountWithDigits(String.valueOf(oldStatus.getEarlyStageServiceFee()),2)+"元");
					monthly_total.setText(AppUtils.formatAmountWithDigits(oldStatus.getTotalFee(), 2)+"元");
					mountly_money.setText(AppUtils.formatAmountWithDigits(oldStatus.getTotalInterest(), 2)+"元");
				}else if(fastStatus != null){
					// Same six views filled from FastLoanApplyAmount getters, with the pairing
					// chosen per field.
					monthly_interest.setText(AppUtils.formatAmountWithDigits(fastStatus.getMonthlyAmount(), 2)+"元");
					monthly_installment.setText(AppUtils.formatAmountWithDigits(fastStatus.getAllAmount(),2)+"元");
					monthly_borrow.setText(AppUtils.formatAmountWithDigits(fastStatus.getApplyAmount(),2)+"元");
					monthly_early.setText(AppUtils.formatAmountWithDigits(fastStatus.getPriorFee(),2)+"元");
					monthly_total.setText(AppUtils.formatAmountWithDigits(fastStatus.getInstallmentFee(), 2)+"元");
					mountly_money.setText(AppUtils.formatAmountWithDigits(fastStatus.getInterest(), 2)+"元");
				}
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				parent.addView(view, params);
			}
		}

		// The mask becomes the content even when no branch attached a view, for example an unknown
		// non-positive flag, so only the background is shown.
		setContentView(parent);

		// Looked up after setContentView, so the close button is resolved within the inflated mask
		// hierarchy; the listener gets this activity as its constructor argument.
		findViewById(R.id.maask_close_btn).setOnClickListener(new CloseClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// The superclass handling already finishes the activity; the explicit finish and
		// popOutTransition then apply the exit animation that mirrors the launchers'
		// pushOutTransition.
		super.onBackPressed();
		finish();
		UiUtil.popOutTransition(MaskActivity.this);
	}

	/**
	 * 设置文字界面的弹窗内容及标题
	 */
	private void setTipContent(int content_id, TextView title, TextView content) {
		// Any flag not listed, including 999 and the non-positive values, leaves both text views
		// as the layout defines them.
		switch (content_id) {
			case TIP_BIND_CARD: // 绑卡页面
				title.setText(this
						.getString(R.string.dialog_title_bind_bank_card));
				content.setText(this
						.getString(R.string.dialog_bind_bank_card_warning));
				break;
			case TIP_CHECK_REPAYMENT_CAN_NOT_DISPLAY:
				// Fixed text for the employment-proof upload guide; it sits under the constant
				// TIP_CHECK_REPAYMENT_CAN_NOT_DISPLAY (33).
				title.setText("上传指引");
				content.setText("上传要求\n" + "\n" + "1、工作证、劳动合同、社保公积金、单位工牌或加盖单位公章的在职证明(两周内)均可" + "\n"
						+ "2、图片应清晰完整" + "\n" + "3、最多可上传24张");
				break;
			case TIP_CDETAIL_INTRODUCE:
				title.setText(this
						.getString(R.string.dialog_title_card_use_condition_date));
				content.setText(this
						.getString(R.string.dialog_content_cdetail_introduce));
				break;
			case TIP_CARD_THREE_MONTHS: // 公积金卡使用时间判断
				title.setText(this
						.getString(R.string.dialog_title_card_use_condition_date));
				content.setText(this
						.getString(R.string.dialog_content_card_use_condition_date));
				break;

			case TIP_WORKPROVE_INTRODUCE:
				title.setText(this
						.getString(R.string.dialog_title_card_use_condition_date));
				content.setText(this
						.getString(R.string.dialog_content_gjj_workprove));
				break;
			case TIP_SCANID_TYPE:// 信用报告上传指引
				// Fixed text for the credit-report upload guide under TIP_SCANID_TYPE (34).
				title.setText("上传指引");
				content.setText("上传要求\n" + "\n" + "1、信用报告2周内开具有效" + "\n" + "2、图片应清晰完整"
						+ "\n" + "3、最多可上传24张\n" + "\n" + "如何获取？\n" + "\n"
						+ "1、登录人民银行征信官网查询信用报告，然后截图或拍照上传\n"
						+ "2、需带身份证和复印件去当地人民银行分行打印拍照上传");
				break;
			case TIP_APPLY_LOAN: // 申请借款
				title.setText(this
						.getString(R.string.dialog_title_apply_loan_warning));
				content.setText(this
						.getString(R.string.dialog_apply_loan_warning));
				break;
			case TIP_LOAN_STATUS: // 实名认证
				title.setText("实名认证");
				content.setText("手机号需要实名认证，如果您没有进行实名认证，可带上个人身份证、手机卡去当地营业厅，咨询工作人员进行办理。");
				break;
			case TIP_ZHIMA: // 芝麻信用
				title.setText("芝麻信用");
				content.setText("芝麻信用，是蚂蚁金服旗下独立的第三方信用评估及管理机构，通过云计算、机器学习等技术客观呈现个人的信用状况。芝麻信用信息可以辅助我们更准确的评估您的信用等级。");
				break;
			case TIP_BANKCARD_MOBILE_CAN_NOT_DISPLAY:
				title.setText("账单不足怎么办？");
				content.setText("您的邮箱里需要具备连续4个月以上的信用卡详版账单记录,如果您的账单是简版账单，请拨打银行客服电话咨询。以下提供了招商银行的详单获取方法:\n"
						+ "方法一：您可以拨打招商银行信用卡服务热线400-820-5555联系客服人员。\n"
						+ "方法二：您可以登录招商银行信用卡网站，点击“网上银行登录”，在弹出的“个人银行大众版”信用卡登录界面，输入证件号码、查询密码、附加码。登录成功后，选择左侧导航栏中的“账户管理首页”，在“已出账单查询”中的账单明细中选择“补寄账单”，在弹出的对话框中选择“电子账单（含明细）”。设置成功后，您的邮箱将收到详细账单");
				break;
			case TIP_CHECK_BANKCARD_CAN_NOT_DISPLAY:
				title.setText("账单信息不符合怎么办？");
				content.setText("您办理信用卡的银行会定时给您在银行预留的邮箱发送当月的账单，如您没有收到或者未曾办理，您可以通过电话/柜台咨询银行的客服人员。");
				break;
			case TIP_BANK_CARD_MOBILE_CAN_NOT_DISPLAY:
				title.setText("身份验证未通过怎么办？");
				content.setText("极速模式申请中所有信息都必须是您本人，如果信息不一致，您将不能通过验证。");
				break;

			case TIP_APPLICATION_INTRODUCE:
				title.setText(this
						.getString(R.string.dialog_title_card_application_use_condition));
				content.setText(this
						.getString(R.string.dialog_content_card_application_use_condition));
				break;
			case NO_REPAYMENT_DEBT_TYPE:
				title.setText(this.getString(R.string.debt_risk_fee_note));
				// Requires the "debtRe" extra set by showDebtDialog; the description is built by
				// AppUtils from its debt list, and a missing extra fails on the cast result.
				content.setText(AppUtils
						.buildRepayDescription(((DebtData) getIntent()
								.getSerializableExtra("debtRe")).getDebt_list()));
				break;
			case TIP_FOR_MAODOU:
				// Social-insurance upload guide under TIP_FOR_MAODOU (35).
				title.setText("上传指引");
				content.setText("上传要求\n" + "\n" + "1、必须包含公司名称、个人姓名以及近6个月的缴纳明细" + "\n" + "2、图片应清晰完整"
						+ "\n" + "3、最多可上传24张\n" + "\n" + "如何获取？\n" + "\n"
						+ "方式1：可持本人身份证到当地社保局打印个人缴费清单，并拍照上传\n"
						+ "方式2：进入当地社保局网站，查询个人社保账户缴费情况,并截图或拍照上传");
				break;
			case TIP_FOR_GJJCODE:
				// Housing-fund upload guide under TIP_FOR_GJJCODE (36).
				title.setText("上传指引");
				content.setText("上传要求\n" + "\n" + "1、必须包含公司名称、个人姓名以及近6个月的缴纳明细" + "\n" + "2、图片应清晰完整"
						+ "\n" + "3、最多可上传24张\n" + "\n" + "如何获取？\n" + "\n"
						+ "方式1：可持本人身份证到银行办理公积金联名卡，打印缴费明细后拍照即可"
						+"\n方式2：公积金联名卡开通网上银行，可网银截图或拍照上传");
				break;
			case TIP_FOR_GJJ:
				// Credit-card statement upload guide under TIP_FOR_GJJ (38).
				title.setText("上传指引");
				content.setText("上传要求\n"
						+ "\n1、要上传本人所持所有信用卡近1个月的对账单"
						+ "\n2、图片应清晰完整"
						+ "\n3、最多可上传24张"
						+ "\n\n如何获取？\n"
						+ "\n方式1：可持本人身份证去银行打印并盖章，然后拍照上传"
						+ "\n方式2：可通过网银截图或拍照上传");
				break;
			case TIP_FOR_SINACREDIT:
				// Mortgage repayment statement upload guide under TIP_FOR_SINACREDIT (37).
				title.setText("上传指引");
				content.setText("上传要求\n"
						+ "\n1、需要上传本人名下房贷的近3个月还贷银行卡流水明细"
						+ "\n2、图片应清晰完整"
						+ "\n3、最多可上传24张"
						+ "\n\n如何获取？\n"
						+ "\n方式1：可持本人身份证去银行打印并盖章，然后拍照上传"
						+ "\n方式2:可通过网银截图或拍照上传");
				break;
			case TIP_FOR_JOBM:
				// Salary statement upload guide under TIP_FOR_JOBM (39); unlike the other upload
				// guides, it states a 36-image limit.
				title.setText("上传指引");
				content.setText("上传要求\n"
						+ "\n1、需上传仅6个月的工资流水"
						+ "\n2、图片应清晰完整"
						+ "\n3、最多可上传36张"
						+ "\n\n如何获取？\n"
						+ "\n方式1：需携带身份证，工资卡/存折去发放工资银行打印并盖章"
						+ "\n方式2：工资卡网银截图拍照上传");
				break;
			default:
				break;
		}
	}
}
