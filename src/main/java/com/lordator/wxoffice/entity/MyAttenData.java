/*
 * Holds a three-level tree of plain text values with no logic beyond getters and setters. The
 * outer object keeps name, organ, url, uid and urlColour, plus two separate lists, listFR and
 * listFL, that share the nested ListFLBean type. Each ListFLBean in turn carries its own listR
 * list of ListWBean rows. No field is initialised, so every getter returns null until its setter
 * has run, and callers walking the tree must null-check each list level.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

public class MyAttenData extends Data {

    /**
     * organ : 文化馆
     * listFR
     */

    private String name;
    private String organ;
    private String url;
    private String uid;
    private String urlColour;
    /**
     * Has the same element type as listFL below, but the two lists are independent, and setting
     * one never touches the other.
     */
    private List<ListFLBean> listFR;
    /**
     * Holds its own ListFLBean instances. No code copies entries between this list and listFR.
     */
    private List<ListFLBean> listFL;

    public List<ListFLBean> getListFR() {
        return listFR;
    }

    public void setListFR(List<ListFLBean> listFR) {
        this.listFR = listFR;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrlColour() {
        return urlColour;
    }

    public void setUrlColour(String urlColour) {
        this.urlColour = urlColour;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ListFLBean> getListFL() {
        return listFL;
    }

    public void setListFL(List<ListFLBean> listFL) {
        this.listFL = listFL;
    }

    /**
     * Middle level of the tree. Each group pairs a few text attributes with its own listR rows. It
     * implements java.io.Serializable, and because every field is a String or a List, it can be
     * written by Java serialization as long as the list held in listR is serializable too.
     */
    public static class ListFLBean implements java.io.Serializable {
        /**
         * listN : 2
         * listType : 2
         * listR
         * listState : 1
         */

        private String listN;
        private String listName;
        /**
         * The accessors for this field are getListType and setListType, so callers never use the
         * capitalised field name directly.
         */
        private String ListType;
        private String listState;
        /**
         * The leaf rows of the tree. It is null until setListR is called, and empty or missing
         * rows are left for the caller to handle.
         */
        private List<ListWBean> listR;

        public String getListName() {
            return listName;
        }

        public void setListName(String listName) {
            this.listName = listName;
        }

        /**
         * Returns the count as text, so "2" must be parsed before any arithmetic. A null or
         * non-numeric value is passed through unchanged.
         */
        public String getListN() {
            return listN;
        }

        public void setListN(String listN) {
            this.listN = listN;
        }

        public String getListState() {
            return listState;
        }

        public void setListState(String listState) {
            this.listState = listState;
        }

        public String getListType() {
            return ListType;
        }

        public void setListType(String ListType) {
            this.ListType = ListType;
        }

        public List<ListWBean> getListR() {
            return listR;
        }

        public void setListR(List<ListWBean> listR) {
            this.listR = listR;
        }

        /**
         * Leaf row of the tree. Its fields come in parallel pairs with c and p prefixes (place,
         * pictureUrl, remark, data), plus a shared date and week. Nothing here links or checks one
         * member of a pair against the other.
         */
        public static class ListWBean implements java.io.Serializable {


            private String cplace;
            private String pplace;
            private String cpictureUrl;
            private String ppictureUrl;
            private String cremark;
            private String premark;
            private String cdata;
            private String pdata;
            /**
             * Kept as text with no parsing, so any format the caller supplies is stored and
             * returned as given.
             */
            private String date;
            private String week;

            public String getCplace() {
                return cplace;
            }

            public void setCplace(String cplace) {
                this.cplace = cplace;
            }

            public String getPplace() {
                return pplace;
            }

            public void setPplace(String pplace) {
                this.pplace = pplace;
            }

            public String getCpictureUrl() {
                return cpictureUrl;
            }

            public void setCpictureUrl(String cpictureUrl) {
                this.cpictureUrl = cpictureUrl;
            }

            public String getPpictureUrl() {
                return ppictureUrl;
            }

            public void setPpictureUrl(String ppictureUrl) {
                this.ppictureUrl = ppictureUrl;
            }

            public String getCremark() {
                return cremark;
            }

            public void setCremark(String cremark) {
                this.cremark = cremark;
            }

            public String getPremark() {
                return premark;
            }

            public void setPremark(String premark) {
                this.premark = premark;
            }

            public String getCdata() {
                return cdata;
            }

            public void setCdata(String cdata) {
                this.cdata = cdata;
            }

            public String getPdata() {
                return pdata;
            }

            public void setPdata(String pdata) {
                this.pdata = pdata;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }
        }
    }
}
