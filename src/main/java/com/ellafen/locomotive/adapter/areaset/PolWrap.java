/*
 * Models a port lookup result as nested holders: a PolWrap carries a Content, whose result list
 * holds the port records with their identifiers, names, codes and vessel entry and exit hours.
 */
package com.ellafen.locomotive.adapter.areaset;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class PolWrap {

    public Content content;

    public static class Content {
        public List<PolFindBean> result;
        /**
         * Implementing Serializable lets a whole record go through Java serialization, and
         * MultiItemEntity lets it report an item type to a multi-type list adapter.
         */
        public static class PolFindBean implements MultiItemEntity ,Serializable {

            public long gspCityUuid; //城市标识
            public long gspPortUuid;  //GSP PORT 标志
            public String gspCounty; //国家标识
            public String gspCountry; // 航运的国家代码
            public int shortSea; //是否是 IS NULL 的短程 海出口
            public String gspPortName; //GSP PORT 名称
            public String odsPortCde; //港口代码
            public String format;
            public String portAuthority;
            public String gspState;
            public int gspVsslEntHrs; //进港时间
            public int gspVsslExitHrs; //出港时间
            public String recUpdDt;  //记录更新时间
            public String gspCityLocalName;  //本地城市名称
            public String gspInactiveEffDate; //失效日期

            /**
             * The port name is the only field exposed through a getter; the rest are read
             * directly.
             */
            public String getGspPortName() {
                return gspPortName;
            }

            @Override
            public int getItemType() {
                // Every record reports type 0, so all records share one item type.
                return 0;
            }
        }
    }

}
