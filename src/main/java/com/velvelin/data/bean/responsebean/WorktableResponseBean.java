/*
 * Holds a worktable reply as nested public fields: a top-level CODE beside RESPONSE, whose HEAD
 * carries a code, message and date and whose BODY carries two entry lists and a message list.
 * Every value, counts and read flags included, is a String.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

public class WorktableResponseBean {

	public RESPONSEBean RESPONSE;
	public String CODE;

	public static class RESPONSEBean {

		public HEADBean HEAD;
		public BODYBean BODY;

		public static class HEADBean {

			public String CODE;
			public String MSG;
			public String DATE;
		}

		public static class BODYBean {
			public List<DataListBean> dataList;
			/**
			 * statistics shares DataListBean with dataList, so both hold icon, caption and count
			 * entries.
			 */
			public List<DataListBean> statistics;
			public List<MessageBean> message;

			public static class DataListBean {

				public String icon;
				public String caption;
				public String count;
			}

			public static class MessageBean {

				public String id;
				public String relationType;
				public String relationId;
				public String title;
				public String content;
				public String date;
				public String isread;
			}
		}
	}
}
