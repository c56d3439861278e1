/*
 * Describes a selectable city or region whose shown name is realRegion when set and description
 * otherwise. setDescription keeps the two names in step unless asked to reserve realRegion, and
 * getTarget, getRealRegion and getFlowContent read them back. Equality and hashing depend only on
 * code, compared without regard to case.
 */
package com.ellafen.locomotive.adapter.areaset;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 选择的是那个城市
 */
public class ProvinceBean extends BaseIndexPinyinBean implements IFlowBean, MultiItemEntity, Serializable {
    public String uuid;
    /**
     * 城市名称
     */
    public String description;
    /**
     * 城市混合 名称
     */
    public String realRegion;
    /**
     * 国家代码
     */
    public String countryCode;
    /**
     * 英文含义
     */
    public String value;
    /**
     * 中文含义
     */
    public String chineseDescription;
    /**
     * 地区或者城市的 标号
     */
    public String code;
    public String type;
    public String provinceCode;

    public List<String> children;

    public String label;
    public boolean loading;

    public boolean isMulti;

    public ProvinceBean setDescription(String description) {
        return setDescription(description, false);
    }

    /**
     * With isReserve true only description changes: with realRegion "A-B", calling
     * setDescription("B", true) still yields "A-B" from getTarget. Returns this for chaining.
     */
    public ProvinceBean setDescription(String description, boolean isReserve) {
        this.description = description;
        if (!isReserve) {
            this.realRegion = description;
        }
        return this;
    }

    /**
     * Leaves realRegion null, so getTarget and getRealRegion return this description.
     */
    public ProvinceBean(String description) {
        this.description = description;
    }

    public ProvinceBean() {
    }

    public String getCity() {
        return description;
    }

    @Override
    public String getFlowContent() {
        return description;
    }

    @Override
    public String getTarget() {
        if (TextUtils.isEmpty(realRegion)) {
            return description;
        }
        return realRegion;
    }


    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String toString() {
        return "ProvinceBean{" +
                "getCity='" + getCity() + '\'' +
                ", value='" + value + '\'' +
                ", chineseDescription='" + chineseDescription + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Another bean is equal only when its code is non-empty and matches this code ignoring
        // case: "sh" equals "SH", while two beans with empty codes are never equal, even to
        // themselves.
        if (obj instanceof ProvinceBean) {
            ProvinceBean provinceBean = (ProvinceBean) obj;
            if (!TextUtils.isEmpty(provinceBean.code)) {
                if (TextUtils.isEmpty(code)) {
                    return false;
                } else {
                    return provinceBean.code.equalsIgnoreCase(code);
                }
            }
            return false;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // A null or empty code hashes to 0.
        if (TextUtils.isEmpty(code)) {
            return 0;
        }
        int h = 0;
        // Folding each character through upper and then lower case before the 31-multiplier hash
        // makes codes that equalsIgnoreCase accepts, such as "sh" and "SH", hash alike.
        for (int i = 0; i < code.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(code.charAt(i)));
        }
        return h;
    }

    public String getRealRegion() {
        if (TextUtils.isEmpty(realRegion)) {
            return description;
        }
        return realRegion;
    }
}
