/*
 * Holds one page of the user's messages. Unlike SystemMessage, Content wraps another level: its
 * first element carries the message List together with the unread counts for the four kinds, so
 * callers reach messages through getContent().get(0).getList().
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "GetpmWarningList" for the user: one page of messages in Content[0].List and the
 * unread counts of the four message kinds (Count1..Count4).
 */
public class SystemMessageTwo {

    private boolean Result;
    private String Msg;
    private DataBean Data;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Read only element 0; an empty or null Content means no page came back, and reading
         * element 0 of it would fail.
         */
        private List<ContentBean> Content;
        private int TotalPages;

        public List<ContentBean> getContent() {
            return Content;
        }

        public int getTotalPages() {
            return TotalPages;
        }

        public static class ContentBean {

            private List<ListBean> List;
            /**
             * Count1 through Count4 are plain ints, so an absent count reads as 0 unread.
             */
            private int Count1;
            private int Count2;
            private int Count3;
            private int Count4;

            public List<ListBean> getList() {
                return List;
            }

            public int getCount1() {
                return Count1;
            }

            public int getCount2() {
                return Count2;
            }

            public int getCount3() {
                return Count3;
            }

            public int getCount4() {
                return Count4;
            }

            /**
             * Same fields as SystemMessage's message row, but a separate class, so the two cannot
             * be passed in place of each other.
             */
            public static class ListBean {

                private String Id;
                private String Remark;
                private boolean IsRead;

                public String getId() {
                    return Id;
                }

                public String getRemark() {
                    return Remark;
                }

                public boolean isIsRead() {
                    return IsRead;
                }

                /**
                 * Flips the read mark locally after a message is opened, so the list updates
                 * without a new request.
                 */
                public void setIsRead(boolean IsRead) {
                    this.IsRead = IsRead;
                }
            }
        }
    }
}
