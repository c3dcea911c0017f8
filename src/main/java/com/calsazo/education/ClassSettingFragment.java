/*
 * Edits a class's location and school details, then hands them back to the calling activity.
 * Province, city and area spinners are filled from three parallel tables, and the existing values
 * come from the host activity's intent extras. Saving returns RESULT_OK with the six edu_* keys.
 * Going back either cancels at once or, when edited is set, asks for confirmation first.
 */
package com.calsazo.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.calsazo.base.MyBaseFragment;
import com.calsazo.education.widget.FloatLabel;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

public class ClassSettingFragment extends MyBaseFragment implements OnClickListener {

	private Spinner provinceSpinner = null;
	Spinner citySpinner = null;
	Spinner areaSpinner = null;

	ArrayAdapter<String> provinceAdapter = null;
	ArrayAdapter<String> cityAdapter = null;
	ArrayAdapter<String> areaAdapter = null;

	int defaultIndex = 3;

	private String[] provinces = new String[] { "北京", "上海", "天津", "广东" };
	/**
	 * Row p lists the cities of provinces[p], so there is one row for each of the four provinces.
	 */
	String[][] cities = new String[][] { { "东城区", "西城区", "崇文区", "宣武区", "朝阳区", "海淀区", "丰台区", "石景山区", "门头沟区", "房山区", "通州区",
			"顺义区", "大兴区", "昌平区", "平谷区", "怀柔区", "密云县", "延庆县" }, { "长宁区", "静安区", "普陀区", "闸北区", "虹口区" },
			{ "和平区", "河东区", "河西区", "南开区", "河北区", "红桥区", "塘沽区", "汉沽区", "大港区", "东丽区" }, { "广州", "深圳", "韶关" } };
	/**
	 * areas[p][c] lists the areas of cities[p][c], so each row has as many entries as the matching
	 * cities row; for example, areas[1] has 5 entries for Shanghai's 5 cities.
	 */
	String[][][] areas = new String[][][] { { { "无" }, { "无" }, { "无" }, { "无" }, { "无" }, { "无" }, { "无" }, { "无" }, { "无" }, { "无" }, { "无" },
			{ "无" }, { "无" }, { "无" }, { "无" }, { "无" }, { "无" }, { "无" } }, { { "无" }, { "无" }, { "无" }, { "无" }, { "无" } },
			{ { "无" }, { "无" }, { "无" }, { "无" }, { "无" }, { "无" }, { "无" }, { "无" }, { "无" }, { "无" } },
			{ { "海珠区", "荔湾区", "越秀区", "白云区", "萝岗区", "天河区", "黄埔区", "花都区", "从化市", "增城市", "番禺区", "南沙区", "海珠区", "荔湾区", "越秀区",
					"白云区", "萝岗区", "天河区", "黄埔区", "花都区", "从化市", "增城市", "番禺区", "南沙区", "海珠区", "荔湾区", "越秀区", "白云区", "萝岗区",
					"天河区", "黄埔区", "花都区", "从化市", "增城市", "番禺区", "南沙区" },
					{ "宝安区", "福田区", "龙岗区", "罗湖区", "南山区", "盐田区" },
					{ "武江区", "浈江区", "曲江区", "乐昌市", "南雄市", "始兴县", "仁化县", "翁源县", "新丰县", "乳源县", } } };

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_class_setting;
	}

	@Override
	protected final boolean hasTopBar() {
		return true;
	}

	@Override
	protected final void initTopBar() {
		addPlaceholderView();
		createTitleView("班级设置");
		createTextButton("保存");
	}

	private FloatLabel schoolLabel;
	private FloatLabel gradeLabel;
	private FloatLabel classLabel;

	@Override
	protected final void initView(View rootView) {
		// Cleared on every view build, so a fresh screen counts as unedited.
		edited = false;
		provinceSpinner = (Spinner) rootView.findViewById(R.id.provinceSpinner);
		citySpinner = (Spinner) rootView.findViewById(R.id.citySpinner);
		areaSpinner = (Spinner) rootView.findViewById(R.id.areaSpinner);
		provinceAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
				provinces);
		provinceSpinner.setAdapter(provinceAdapter);
		// Starts on province 3, its first city and that city's areas, so the three spinners agree
		// before any extras are applied.
		provinceSpinner.setSelection(3, true);
		cityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
				cities[3]);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setSelection(0, true);
		areaAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
				areas[3][0]);
		areaSpinner.setAdapter(areaAdapter);
		areaSpinner.setSelection(0, true);
		// The province and city spinners each get their own selection listener. The area spinner
		// has none.
		provinceSpinner.setOnItemSelectedListener(new ClassSettingFirstSpinnerListener(this));

		citySpinner.setOnItemSelectedListener(new ClassSettingSecondSpinnerListener(this));
		schoolLabel = (FloatLabel) rootView.findViewById(R.id.label_pick_school);
		gradeLabel = (FloatLabel) rootView.findViewById(R.id.label_pick_grade);
		classLabel = (FloatLabel) rootView.findViewById(R.id.label_pick_class);

		schoolLabel.getEditText().addTextChangedListener(new ClassSettingInputWatcher(this));
		gradeLabel.getEditText().addTextChangedListener(new ClassSettingDetailWatcher(this));
		classLabel.getEditText().addTextChangedListener(new ClassSettingNoteWatcher(this));
		Bundle bundle = getActivity().getIntent().getExtras();
		String province = null;
		String city = null;
		String area = null;
		String school = null;
		String grade = null;
		String classStr = null;
		if (bundle != null) {
			province = bundle.getString("edu_province");
			city = bundle.getString("edu_city");
			area = bundle.getString("edu_area");
			school = bundle.getString("edu_school");
			grade = bundle.getString("edu_grade");
			classStr = bundle.getString("edu_class");
		}
		List<String> provincesList = Arrays.asList(provinces);
		// A missing or unknown province gives -1 and leaves the defaults in place.
		int indexOfProvince = provincesList.indexOf(province);
		if(indexOfProvince != -1) {
			provinceSpinner.setSelection(indexOfProvince);
			cityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
					cities[indexOfProvince]);
			citySpinner.setAdapter(cityAdapter);
			List<String> citiesList = Arrays.asList(cities[indexOfProvince]);
			int indexOfCity = citiesList.indexOf(city);
			// An unknown city shows the areas of city 0, and the city spinner stays on its first
			// entry.
			areaAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
					areas[indexOfProvince][indexOfCity != -1 ? indexOfCity : 0]);
			areaSpinner.setAdapter(areaAdapter);
			if(indexOfCity != -1) {
				citySpinner.setSelection(indexOfCity);
				List<String> areaList = Arrays.asList(areas[indexOfProvince][indexOfCity]);
				// The area is looked up only when both province and city matched.
				int indexOfArea = areaList.indexOf(area);
				if(indexOfArea != -1) {
					areaSpinner.setSelection(indexOfArea);
				}
			}
		}
		schoolLabel.getEditText().setText(school);
		gradeLabel.getEditText().setText(grade);
		classLabel.getEditText().setText(classStr);

	}

	@Override
	public void onClick(View view) {
	}

	boolean edited;

	@Override
	public final void onViewAction(View view) {
		super.onViewAction(view);
		// With edits pending, the exit is left to the dialog's buttons; otherwise the screen
		// closes with RESULT_CANCELED.
		if (edited) {
			AlertDialog.Builder buider = new AlertDialog.Builder(getActivity()); // 先得到构造器
			buider.setMessage("确认放弃保存吗?"); // 设置内容
			buider.setTitle("提示"); // 设置标题

			buider.setPositiveButton("确定", new ClassSettingExitListener(this)); // 设置确定按钮

			buider.setNegativeButton("取消", new ClassSettingNoopListener(this)); // 设置取消按钮
			AlertDialog dialog = buider.create(); // 生成dialog并显示
			dialog.show();
		} else {
			getActivity().setResult(Activity.RESULT_CANCELED);
			getActivity().finish();
		}
	}

	@Override
	public final void onViewSecondaryAction(View view) {
		// Each spinner always has a selection, because every table row is non-empty and a
		// selection is set in initView.
		String province = provinceSpinner.getSelectedItem().toString();
		String city = citySpinner.getSelectedItem().toString();
		String area = areaSpinner.getSelectedItem().toString();
		String school = schoolLabel.getEditText().getText().toString();
		String grade = gradeLabel.getEditText().getText().toString();
		String classStr = classLabel.getEditText().getText().toString();
		Bundle bundle = new Bundle();
		bundle.putString("edu_province", province == null ? "" : province);
		bundle.putString("edu_city", city == null ? "" : city);
		bundle.putString("edu_area", area == null ? "" : area);
		// Empty text fields are stored as "" under their keys.
		bundle.putString("edu_school", TextUtils.isEmpty(school) ? "" : school);
		bundle.putString("edu_grade", TextUtils.isEmpty(grade) ? "" : grade);
		bundle.putString("edu_class", TextUtils.isEmpty(classStr) ? "" : classStr);
		Intent i = new Intent();
		i.putExtras(bundle);
		// The result is set before finish so the caller receives it.
		getActivity().setResult(Activity.RESULT_OK, i);
		getActivity().finish();
		super.onViewSecondaryAction(view);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(ClassSettingFragment.class.getName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(ClassSettingFragment.class.getName());
	}

}
