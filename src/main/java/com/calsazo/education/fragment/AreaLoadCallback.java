/*
 * Handles the area list reply for the area picker fragment, branching on the fragment's current
 * level. For provinces, cities or districts it replaces the fragment's list with the reply's
 * result, picks a selected index, either 0 or one a fragment helper finds for the name stored on
 * the parent activity, and when it indexes a row writes that row's name and id back to the
 * activity and hands the list to the adapter. The stored name is looked up for provinces every
 * time, but for cities and districts only under their restore flags. restoreProvince and
 * restoreCity also gate a fragment helper call and a ProvinceLoadedEvent or CityLoadedEvent.
 * Failures are ignored.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.event.CityLoadedEvent;
import com.calsazo.education.event.NoDistrictEvent;
import com.calsazo.education.event.ProvinceLoadedEvent;
import com.calsazo.education.model.AreaMode;
import com.calsazo.education.util.Logger;

final class AreaLoadCallback implements ApiListener {
  final NewAreasFragment fragment;

  AreaLoadCallback(NewAreasFragment f) {fragment = f;}

  public final void onSuccess(Object data) {
    // Any other reply type leaves every field as it was.
    if(data instanceof AreaMode) {
      AreaMode m = (AreaMode) data;
      if(fragment.level == 0) {
        fragment.provinces.clear();
        fragment.provinces = m.result;
        // When q.e returns true for the stored province name, the first province is chosen;
        // otherwise the fragment helper maps the name to an index.
        if(com.tencent.c.q.e(fragment.parentActivity.provinceName)) {
          fragment.selectedIndex = 0;
        } else {
          fragment.selectedIndex = NewAreasFragment.access$2600(fragment, fragment.parentActivity.provinceName);
        }
        // get(selectedIndex) throws if the reply list is empty; the district level and a fresh city
        // pick check for that.
        fragment.parentActivity.provinceName = fragment.provinces.get(fragment.selectedIndex).name;
        fragment.parentActivity.provinceId = fragment.provinces.get(fragment.selectedIndex)._id;
        fragment.adapter.setProvinces(fragment.provinces, fragment.selectedIndex);
        if(fragment.restoreProvince) {
          NewAreasFragment.access$3700(fragment);
          de.greenrobot.event.EventBus.getDefault().post(new ProvinceLoadedEvent());
        }
      } else if(fragment.level == 1) {
        fragment.cities.clear();
        fragment.cities = m.result;
        if(fragment.restoreCity) {
          if(com.tencent.c.q.e(fragment.parentActivity.cityName)) {
            Logger.logInfo("zt", "parentActivity.cityName为空");
            fragment.selectedIndex = 0;
          } else {
            Logger.logInfo("zt", "parentActivity.cityName:" + fragment.parentActivity.cityName);
            fragment.selectedIndex = NewAreasFragment.access$2800(fragment, fragment.parentActivity.cityName);
          }
          fragment.parentActivity.cityName = fragment.cities.get(fragment.selectedIndex).name;
          fragment.parentActivity.cityId = fragment.cities.get(fragment.selectedIndex)._id;
          fragment.adapter.setCities(fragment.cities, fragment.selectedIndex);
          NewAreasFragment.access$4000(fragment);
          de.greenrobot.event.EventBus.getDefault().post(new CityLoadedEvent());
        } else {
          // A fresh city pick selects the first city and writes it to the activity only when the
          // list has rows; an empty reply just calls notifyDataSetChanged, leaving the activity's
          // city name and id unchanged.
          fragment.selectedIndex = 0;
          if(fragment.cities.size() > 0) {
            fragment.parentActivity.cityName = fragment.cities.get(fragment.selectedIndex).name;
            fragment.parentActivity.cityId = fragment.cities.get(fragment.selectedIndex)._id;
            fragment.adapter.setCities(fragment.cities, fragment.selectedIndex);
          } else {
            fragment.adapter.notifyDataSetChanged();
          }
        }
      } else if(fragment.level == 2) {
        fragment.districts.clear();
        fragment.districts = m.result;
        // Districts are indexed only when the reply has rows; the fresh path picks the first
        // district, the restore path the one matching the stored name.
        if(fragment.districts.size() > 0) {
          if(fragment.restoreDistrict) {
            if(com.tencent.c.q.e(fragment.parentActivity.districtName)) {
              fragment.selectedIndex = 0;
            } else {
              fragment.selectedIndex = NewAreasFragment.access$3100(fragment, fragment.parentActivity.districtName);
            }
            fragment.parentActivity.districtName = fragment.districts.get(fragment.selectedIndex).name;
            fragment.parentActivity.districtId = fragment.districts.get(fragment.selectedIndex)._id;
            fragment.adapter.setDistricts(fragment.districts, fragment.selectedIndex);
          } else {
            fragment.selectedIndex = 0;
            fragment.parentActivity.districtName = fragment.districts.get(fragment.selectedIndex).name;
            fragment.parentActivity.districtId = fragment.districts.get(fragment.selectedIndex)._id;
            fragment.adapter.setDistricts(fragment.districts, fragment.selectedIndex);
          }
        } else {
          fragment.adapter.notifyDataSetChanged();
        }
        // On first load without a district restore, a non-empty list moves the area pager to page
        // 2 and an empty one posts NoDistrictEvent.
        if(!fragment.restoreDistrict && fragment.parentActivity.firstLoad) {
          if(fragment.districts.size() > 0) {
            fragment.parentActivity.areaPager.setCurrentPage(2);
          } else {
            de.greenrobot.event.EventBus.getDefault().post(new NoDistrictEvent());
          }
        }
        NewAreasFragment.access$4300(fragment);
        // Cleared after every district reply, so the page move or NoDistrictEvent happens only on
        // the first district reply while firstLoad is true.
        fragment.parentActivity.firstLoad = false;
      }
    }

  }

  public final void onFailure(Object data) {
  }
}
