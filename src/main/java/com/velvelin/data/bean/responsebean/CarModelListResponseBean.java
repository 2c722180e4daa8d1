/*
 * Data holder for car models grouped by model type: BODY holds a list of groups, and each group
 * names its modelType and lists models with an id and a name. ModelBean.toString is the only
 * method.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 车型列表数据
 */

public class CarModelListResponseBean {

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public HEADBean HEAD;
        public BODYBean BODY;

        public static class HEADBean {

            public String CODE;
            public String DATE;
            public String MSG;
        }

        public static class BODYBean {
            public List<ModelTypeListBean> modelTypeList;

            public static class ModelTypeListBean {

                public String modelType;
                /**
                 * Null unless set, so code iterating a group's models needs a null check first.
                 */
                public List<ModelBean> model;

                public static class ModelBean {

                    public String modelId;
                    public String modelName;

                    @Override
                    public String toString() {
                        return "ModelBean{" +
                                "modelId='" + modelId + '\'' +
                                ", modelName='" + modelName + '\'' +
                                '}';
                    }
                }
            }
        }
    }
}
