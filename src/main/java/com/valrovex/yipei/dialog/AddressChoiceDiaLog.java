/*
 * Shows a three-column province, city and district picker as a bottom-anchored dialog and reports
 * the chosen names and ids to a listener. Builder copies the preselected ids into a new instance
 * and shows it. onCreateView inflates the layout once, wires the three ListViews in initViews and
 * calls resetAndLoad, which fetches the province list and, when ids were preselected, the matching
 * city and district lists. Each column's list is shared between its field and its AddressAdapter,
 * so loadAddressList and the click handlers change it in place and then notify. Tapping a province
 * or city clears the columns below it and loads the next level, and tapping a district fires the
 * listener and closes the dialog.
 */
package com.valrovex.yipei.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.AddessItem;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import com.valrovex.yipei.tools.ScreenUtils;

import app.startup.ToastUtil;

public class AddressChoiceDiaLog extends DialogFragment {

    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvArea;
    private ListView lvProvince;
    private ListView lvCity;
    private ListView lvArea;
    /**
     * Backing lists for the three columns. They are cleared and refilled in place and never
     * reassigned, because each adapter keeps a reference to the same instance it was given in
     * initViews.
     */
    private List<AddressOption> provinces = new ArrayList<>();
    private List<AddressOption> cities = new ArrayList<>();
    private List<AddressOption> areas = new ArrayList<>();
    private AddressAdapter provinceAdapter;
    private AddressAdapter cityAdapter;
    private AddressAdapter areaAdapter;
    /**
     * Current selection per level, copied from Builder, where -1 means nothing is chosen.
     * resetAndLoad loads cities only when the province id is at least 0, and districts only when
     * the city id is above -1.
     */
    private int selectedProvinceId;
    private int selectedCityId;
    private int selectedAreaId;
    private View rootView;
    private OnAddressSelectedListener listener;

    /**
     * Collects the ids to preselect, each defaulting to -1 for none, and then creates and shows
     * the dialog.
     */
    public static class Builder {
        private int provinceId = -1;
        private int cityId = -1;
        private int areaId = -1;
        private List<AddressOption> provinces;

        public Builder(List<AddressOption> provinces) {
            this.provinces = provinces;
        }

        public Builder setSelectedIds(int provinceId, int cityId, int areaId) {
            this.provinceId = provinceId;
            this.cityId = cityId;
            this.areaId = areaId;
            return this;
        }

        /**
         * Writes the ids and listener straight into the new instance's fields before show, so they
         * are already in place when onCreateView runs resetAndLoad.
         */
        public void show(FragmentManager fm, OnAddressSelectedListener listener) {
            AddressChoiceDiaLog addressChoiceDiaLog = new AddressChoiceDiaLog();
            addressChoiceDiaLog.selectedProvinceId = provinceId;
            addressChoiceDiaLog.selectedCityId = cityId;
            addressChoiceDiaLog.selectedAreaId = areaId;
            addressChoiceDiaLog.listener = listener;
            addressChoiceDiaLog.show(fm, "地址选择对话框");
        }
    }

    /**
     * Renders one column as plain centered TextViews. The row whose option id equals selectedId is
     * colored C2 and every other row C1.
     */
    class AddressAdapter extends BaseAdapter {
        /**
         * This is an option id to highlight, not a list position. The value -1 highlights nothing
         * unless some option has id -1.
         */
        private int selectedId = -1;
        private List<AddressOption> items;
        private Context context;

        public AddressAdapter(Context context, List<AddressOption> items) {
            this.context = context;
            this.selectedId = -1;
            this.items = items;
        }

        public void setSelectedId(int selectedId) {
            this.selectedId = selectedId;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as item ids, and the click handlers look items up by position in
            // the backing lists.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = null;
            // Recycled rows are always TextViews created in the branch below, so the cast holds.
            // Only new rows get the 28dp height, centering and 13sp size.
            if (convertView != null) {
                tv = (TextView) convertView;
            } else {
                tv = new TextView(context);
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dp2px(context, 28)));
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(13);
            }
            AddressOption item = items.get(position);
            tv.setText(item.getName());
            // The color is set on every bind, recycled or not, so a reused row does not keep the
            // highlight of the item it showed before.
            if (item.getId() == selectedId)
                tv.setTextColor(tv.getResources().getColor(R.color.C2));
            else
                tv.setTextColor(tv.getResources().getColor(R.color.C1));
            return tv;
        }
    }

    /**
     * Receives the three labels as currently shown in the header TextViews, plus the matching ids,
     * when a district is tapped.
     */
    public interface OnAddressSelectedListener {
        public void onAddressSelected(String province, String city, String area, int provinceId, int cityId,
                                      int areaId);
    }

    /**
     * Id and display name of one address entry. AddessItem results are added straight into these
     * lists, so AddessItem must be an AddressOption.
     */
    public interface AddressOption {
        public int getId();

        public String getName();
    }


    /**
     * Fetches the children of the given parent id. On a response code of "000000" it replaces the
     * list for levelType 0, 1 or 2 and sets that level's header to the name of the currently
     * selected id, or to empty text if that id is absent. Any other code shows the server message
     * instead.
     */
    private void loadAddressList(int levelType, int id) {
        ApiRequests.districtList(id).submit(new ResponseCallback<ResponseData<List<AddessItem>>>() {
            @Override
            public void onError(ERR error) {
                ToastUtil.logInfo(getContext(),"");
            }

            @Override
            public void onSuccess(ResponseData<List<AddessItem>> data) {
                if (data.getCode().equals("000000")) {
                    switch (levelType) {
                        case 0: // 省
                            provinces.clear();
                            provinces.addAll(data.getContent());
                            provinceAdapter.notifyDataSetChanged();
                            tvProvince.setText(findNameById(provinces, selectedProvinceId));
                            break;
                        case 1: // 市
                            // Drops replies for a province that is no longer selected. If the user
                            // taps province 5 and then 7, a late reply for 5 has id 5 != 7 and is
                            // ignored, so the city column never shows another province's cities.
                            if (id == selectedProvinceId) {
                                cities.clear();
                                cities.addAll(data.getContent());
                                cityAdapter.notifyDataSetChanged();
                                tvCity.setText(findNameById(cities, selectedCityId));
                            }
                            break;
                        case 2: // 区县
                            // The same guard applies to districts, keyed on the selected city.
                            if (id == selectedCityId) {
                                areas.clear();
                                areas.addAll(data.getContent());
                                areaAdapter.notifyDataSetChanged();
                                tvArea.setText(findNameById(areas, selectedAreaId));
                            }
                            break;
                    }
                } else {
                    ToastUtil.logInfo(getContext(), data.getMessage());
                }
            }
        });

    }

    /**
     * Clears and refetches every column the preselected ids reach. Each adapter gets its highlight
     * id first, so rows are colored correctly once the data arrives.
     */
    private void resetAndLoad() {
        provinces.clear();
        provinceAdapter.setSelectedId(selectedProvinceId);
        // Provinces are requested with parent id 1 at level 0, and that level has no staleness
        // check.
        loadAddressList(0, 1);

        if (selectedProvinceId >= 0) {
            cities.clear();
            cityAdapter.setSelectedId(selectedCityId);
            loadAddressList(1, selectedProvinceId);
            // Notifying right after clearing makes the column show the emptied list rather than
            // its old rows.
            cityAdapter.notifyDataSetChanged();

            areas.clear();
            areaAdapter.setSelectedId(selectedAreaId);
            if (selectedCityId > -1)
                loadAddressList(2, selectedCityId);
            areaAdapter.notifyDataSetChanged();
        }
        provinceAdapter.notifyDataSetChanged();

        // AbsListView.scrollListBy exists only from API 19, so older devices skip the scroll.
        if (Build.VERSION.SDK_INT >= 19) {
            lvProvince.scrollListBy(findScrollPosition(provinces, selectedProvinceId));
            lvCity.scrollListBy(findScrollPosition(cities, selectedCityId));
        }
    }

    /**
     * Returns a scroll offset for the option with this id: its index minus 4 when the index is
     * above 8, otherwise 0. An id that is not found also gives 0. For example, index 12 gives 8
     * and index 8 gives 0.
     */
    public int findScrollPosition(List<AddressOption> addressList, int id) {
        int scrollPosition = 0;

        for (int i = 0; i < addressList.size(); i++) {
            AddressOption item = addressList.get(i);
            if (item.getId() == id) {
                scrollPosition = i;
                break;
            }
        }
        if (scrollPosition > 8)
            return scrollPosition - 4;
        else
            return 0;
    }

    /**
     * Looks up the header labels and lists in rootView, so it must run after inflation. It
     * attaches one adapter per column over the shared lists.
     */
    private void initViews() {
        tvProvince = (TextView) rootView.findViewById(R.id.tv_province);
        tvCity = (TextView) rootView.findViewById(R.id.tv_ctiy);
        tvArea = (TextView) rootView.findViewById(R.id.tv_area);
        lvProvince = (ListView) rootView.findViewById(R.id.lv_province);
        lvCity = (ListView) rootView.findViewById(R.id.lv_ctiy);
        lvArea = (ListView) rootView.findViewById(R.id.lv_area);
        provinceAdapter = new AddressAdapter(getContext(), provinces);
        cityAdapter = new AddressAdapter(getContext(), cities);
        areaAdapter = new AddressAdapter(getContext(), areas);
        lvProvince.setAdapter(provinceAdapter);
        lvCity.setAdapter(cityAdapter);
        lvArea.setAdapter(areaAdapter);

        // 设置回调事件
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a province highlights it, then empties both lower columns and their
                // highlights and requests that province's cities. Districts stay empty until a
                // city is chosen.
                AddressOption item = provinces.get(position);
                selectedProvinceId = item.getId();
                tvProvince.setText(findNameById(provinces, selectedProvinceId));
                provinceAdapter.setSelectedId(selectedProvinceId);
                provinceAdapter.notifyDataSetChanged();

                tvCity.setText("");
                cities.clear();
                cityAdapter.setSelectedId(-1);
                loadAddressList(1, selectedProvinceId);
                cityAdapter.notifyDataSetChanged();

                tvArea.setText("");
                areas.clear();
                areaAdapter.setSelectedId(-1);
                areaAdapter.notifyDataSetChanged();

            }

        });

        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a city highlights it, empties the district column and requests that
                // city's districts.
                AddressOption item = cities.get(position);
                selectedCityId = item.getId();
                tvCity.setText(findNameById(cities, selectedCityId));
                cityAdapter.setSelectedId(selectedCityId);
                cityAdapter.notifyDataSetChanged();

                tvArea.setText("");
                areas.clear();
                areaAdapter.setSelectedId(-1);
                loadAddressList(2, selectedCityId);
                areaAdapter.notifyDataSetChanged();

            }

        });

        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddressOption item = areas.get(position);
                selectedAreaId = item.getId();
                // The district label is set before the listener reads all three labels, so the
                // listener reports the name just tapped.
                tvArea.setText(item.getName());

                // Without a listener the selection is recorded, but the dialog stays open.
                if (null != listener) {
                    listener.onAddressSelected(tvProvince.getText().toString(), tvCity.getText().toString(),
                            tvArea.getText().toString(), selectedProvinceId, selectedCityId, selectedAreaId);
                    dismiss();
                }
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and loads only on the first call. Later calls return the cached view without
        // refetching.
        if (rootView == null) {
            // The no-title feature has to be requested before content is added to the dialog
            // window.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            rootView = inflater.inflate(R.layout.dialog_address_choice, container);
            initViews();
            setCancelable(true);
            resetAndLoad();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the dialog starts, this makes the window background transparent and pins the
        // dialog to the bottom at full width and content height.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    /**
     * Returns the name of the first option with this id, or an empty string when none matches,
     * which blanks the header.
     */
    public String findNameById(List<AddressOption> addressList, int id) {
        for (AddressOption item : addressList) {
            if (item.getId() == id) {
                return item.getName();
            }
        }
        return "";
    }

}
