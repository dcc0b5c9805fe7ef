/*
 * Models a JSON document as a tree of mutable beans with an envelope of code, msg and data.
 * DataBean carries the record (InfoBean), the current step (CurrentUidLogBean) and several log
 * lists. InfoBean nests a form template (ItemBeanX with its ItemBean fields), next-step choices
 * and two approver lists. Gson fills the fields, going by the imported SerializedName annotation;
 * only the "default" key is renamed. The code barely goes beyond getters and setters: a few
 * getters swap null for an empty value, and NextStepInfoBean compares by step id.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import com.google.gson.annotations.SerializedName;
import com.rallerel.oa.entity.ChildrenBean;
import com.rallerel.oa.entity.LogCommonBean;
import com.rallerel.oa.entity.SynergyItemBean;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.ui.module.synergy.bean.ApprovalListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level envelope. Nothing is checked or defaulted here, so a caller must null-check getData()
 * before reaching into it. getData().getInfo() throws NullPointerException when the data key is
 * absent.
 */
public class SynergyDetailEntity {

    /**
     * Being a primitive int, code reads 0 when the key is absent, which cannot be told apart from
     * an explicit 0.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Unlike DataBean.getInfo, this getter has no fallback and returns null when data was missing
     * or JSON null.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the record with the logs that go with it. Under Gson's default identity naming each
     * snake_case field name is the JSON key that fills it. Renaming a field therefore changes
     * which key it reads unless a SerializedName annotation keeps the old key.
     */
    public static class DataBean {

        private InfoBean info;
        /**
         * Holds the current step's definition and the users for it; see CurrentUidLogBean below.
         */
        private CurrentUidLogBean current_uid_log;
        private DetailsLogBean details_log;
        /**
         * Each Suggession entry pairs a name with the users listed under it. The list is null, not
         * empty, when the key is absent.
         */
        private List<Suggession> log;
        /**
         * Is only reachable through this field and its accessors; LogBean wraps a single
         * LogCommonBean.
         */
        private LogBean logbean;
        /**
         * Holds plain UserInfoBean entries with no grouping name, unlike the Suggession entries in
         * log.
         */
        private List<UserInfoBean> notify_log;
        private Fulfil fulfil;

        public Fulfil getFulfil() {
            return fulfil;
        }

        public void setFulfil(Fulfil fulfil) {
            this.fulfil = fulfil;
        }

        public List<UserInfoBean> getNotify_log() {
            return notify_log;
        }

        public void setNotify_log(List<UserInfoBean> notify_log) {
            this.notify_log = notify_log;
        }

        public LogBean getLogbean() {
            return logbean;
        }

        public void setLogbean(LogBean logbean) {
            this.logbean = logbean;
        }

        /**
         * Never returns null. When info is null, each call builds a new empty InfoBean and does
         * not store it. Writes made through the result are lost in that case:
         * getInfo().setTitle("a") followed by getInfo().getTitle() gives null. Two calls also
         * return different objects. Use setInfo to attach a bean that should persist.
         */
        public InfoBean getInfo() {
            return info == null ? new InfoBean() : info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<Suggession> getLog() {
            return log;
        }

        public void setLog(List<Suggession> log) {
            this.log = log;
        }

        public CurrentUidLogBean getCurrent_uid_log() {
            return current_uid_log;
        }

        public void setCurrent_uid_log(CurrentUidLogBean current_uid_log) {
            this.current_uid_log = current_uid_log;
        }

        public DetailsLogBean getDetails_log() {
            return details_log;
        }

        public void setDetails_log(DetailsLogBean details_log) {
            this.details_log = details_log;
        }

        /**
         * A named group of users. getList hands back the stored reference or null, with no
         * empty-list fallback.
         */
        public static class Suggession {
            private String name;

            private List<UserInfoBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<UserInfoBean> getList() {
                return list;
            }

            public void setList(List<UserInfoBean> list) {

                this.list = list;
            }


        }

        /**
         * Every scalar here is a String, flags and times included. Gson's String adapter also
         * takes JSON numbers and booleans and keeps their literal text, so 1 arrives as "1" and
         * true as "true". Comparisons against these fields must therefore be string comparisons,
         * and "1" does not equal "1.0".
         */
        public static class InfoBean {

            private String id;
            private String nid;
            private String uid;
            private String group;
            private String template_id;
            /**
             * Holds the form template for this record; its item list holds one ItemBean per field.
             */
            private ItemBeanX item;
            private String status;
            private String create_time;
            private String update_time;
            private String depart_id;
            private String is_finish;
            private String step_id;
            private String is_press;
            private String new_note;
            private String is_read;
            private String attachment;
            private String title;
            private String a_type;
            private String commit_name;
            private String is_transfer;
            private String is_return;
            private String is_manual_branch;
            /**
             * Element type is String here, while share and ccuids below are untyped lists.
             */
            private List<String> cuid;
            /**
             * With an unbound wildcard, Gson fills these lists with its generic values:
             * LinkedTreeMap for objects, Double for numbers, String and Boolean. Elements must be
             * checked or cast before use.
             */
            private List<?> share;
            private List<?> ccuids;
            /**
             * AllApprovalListBean and NoApprovalListBean have the same four fields but are
             * separate classes. An element of one list cannot be put into the other without
             * copying it.
             */
            private List<AllApprovalListBean> all_approval_list;
            private List<NoApprovalListBean> no_approval_list;
            /**
             * Read it through getAttachment_list, which substitutes an empty list for null.
             */
            private List<AttachmentListBean> attachment_list;

            private String is_new_note;
            private String state;
            /**
             * NextStepInfoBean equality is by step_id alone, ignoring case. contains, indexOf and
             * remove on this list therefore match any entry with the same step id, whatever its
             * title or choosed flag.
             */
            private List<NextStepInfoBean> next_step_info;
            private String max_joblevel_user;
            private String is_wait;
            private String status_str;
            private String flow_path_url;
            private String flow_path;
            private String is_retrieval;
            private String retrieval_lid;
            private String is_close;
            private String is_relay;
            private String is_end;
            private String new_note2;
            private String is_add;
            private String approval_type;
            private String status_icon;
            private String is_sign;
            private String is_tack;
            private String is_tack_state;

            private String is_autograph;
            private String is_contseal;
            private String is_collect;
            private String is_collect_state;

            private String is_contmuseal;
            private String is_water;
            private String is_watermark;
            private String is_museal;
            private String is_urgent;
            private String is_urgent_state;
            private String create_user_id;

            public String getNid() {
                return nid;
            }

            public void setNid(String nid) {
                this.nid = nid;
            }

            public String getIs_urgent() {
                return is_urgent;
            }

            public void setIs_urgent(String is_urgent) {
                this.is_urgent = is_urgent;
            }

            public String getIs_urgent_state() {
                return is_urgent_state;
            }

            public void setIs_urgent_state(String is_urgent_state) {
                this.is_urgent_state = is_urgent_state;
            }

            public String getCreate_user_id() {
                return create_user_id;
            }

            public void setCreate_user_id(String create_user_id) {
                this.create_user_id = create_user_id;
            }

            public String getIs_contmuseal() {
                return is_contmuseal;
            }

            public void setIs_contmuseal(String is_contmuseal) {
                this.is_contmuseal = is_contmuseal;
            }

            public String getIs_water() {
                return is_water;
            }

            public void setIs_water(String is_water) {
                this.is_water = is_water;
            }

            public String getIs_watermark() {
                return is_watermark;
            }

            public void setIs_watermark(String is_watermark) {
                this.is_watermark = is_watermark;
            }

            public String getIs_museal() {
                return is_museal;
            }

            public void setIs_museal(String is_museal) {
                this.is_museal = is_museal;
            }

            public String getIs_autograph() {
                return is_autograph;
            }

            public void setIs_autograph(String is_autograph) {
                this.is_autograph = is_autograph;
            }

            public String getIs_contseal() {
                return is_contseal;
            }

            public void setIs_contseal(String is_contseal) {
                this.is_contseal = is_contseal;
            }

            public String getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(String is_collect) {
                this.is_collect = is_collect;
            }

            public String getIs_collect_state() {
                return is_collect_state;
            }

            public void setIs_collect_state(String is_collect_state) {
                this.is_collect_state = is_collect_state;
            }

            public String getIs_sign() {
                return is_sign;
            }

            public void setIs_sign(String is_sign) {
                this.is_sign = is_sign;
            }

            public String getIs_tack() {
                return is_tack;
            }

            public void setIs_tack(String is_tack) {
                this.is_tack = is_tack;
            }

            public String getIs_tack_state() {
                return is_tack_state;
            }

            public void setIs_tack_state(String is_tack_state) {
                this.is_tack_state = is_tack_state;
            }

            public String getStatus_icon() {
                return status_icon;
            }

            public void setStatus_icon(String status_icon) {
                this.status_icon = status_icon;
            }

            public String getIs_new_note() {
                return is_new_note;
            }

            public void setIs_new_note(String is_new_note) {
                this.is_new_note = is_new_note;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Returns the stored list or null. No empty-list fallback here, unlike
             * getAttachment_list.
             */
            public List<NextStepInfoBean> getNext_step_info() {
                return next_step_info;
            }

            public void setNext_step_info(List<NextStepInfoBean> next_step_info) {
                this.next_step_info = next_step_info;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public String getTemplate_id() {
                return template_id;
            }

            public void setTemplate_id(String template_id) {
                this.template_id = template_id;
            }

            public ItemBeanX getItem() {
                return item;
            }

            public void setItem(ItemBeanX item) {
                this.item = item;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getDepart_id() {
                return depart_id;
            }

            public void setDepart_id(String depart_id) {
                this.depart_id = depart_id;
            }

            public String getIs_finish() {
                return is_finish;
            }

            public void setIs_finish(String is_finish) {
                this.is_finish = is_finish;
            }

            public String getStep_id() {
                return step_id;
            }

            public void setStep_id(String step_id) {
                this.step_id = step_id;
            }

            public String getNew_note() {
                return new_note;
            }

            public void setNew_note(String new_note) {
                this.new_note = new_note;
            }

            public String getAttachment() {
                return attachment;
            }

            public void setAttachment(String attachment) {
                this.attachment = attachment;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getA_type() {
                return a_type;
            }

            public void setA_type(String a_type) {
                this.a_type = a_type;
            }

            public String getCommit_name() {
                return commit_name;
            }

            public void setCommit_name(String commit_name) {
                this.commit_name = commit_name;
            }

            public String getMax_joblevel_user() {
                return max_joblevel_user;
            }

            public void setMax_joblevel_user(String max_joblevel_user) {
                this.max_joblevel_user = max_joblevel_user;
            }

            public String getIs_wait() {
                return is_wait;
            }

            public void setIs_wait(String is_wait) {
                this.is_wait = is_wait;
            }

            public String getStatus_str() {
                return status_str;
            }

            public void setStatus_str(String status_str) {
                this.status_str = status_str;
            }

            public String getFlow_path_url() {
                return flow_path_url;
            }

            public void setFlow_path_url(String flow_path_url) {
                this.flow_path_url = flow_path_url;
            }

            public String getFlow_path() {
                return flow_path;
            }

            public void setFlow_path(String flow_path) {
                this.flow_path = flow_path;
            }

            public String getIs_retrieval() {
                return is_retrieval;
            }

            public void setIs_retrieval(String is_retrieval) {
                this.is_retrieval = is_retrieval;
            }

            public String getRetrieval_lid() {
                return retrieval_lid;
            }

            public void setRetrieval_lid(String retrieval_lid) {
                this.retrieval_lid = retrieval_lid;
            }

            public String getIs_close() {
                return is_close;
            }

            public void setIs_close(String is_close) {
                this.is_close = is_close;
            }

            public String getIs_relay() {
                return is_relay;
            }

            public void setIs_relay(String is_relay) {
                this.is_relay = is_relay;
            }

            public String getIs_end() {
                return is_end;
            }

            public void setIs_end(String is_end) {
                this.is_end = is_end;
            }

            public String getNew_note2() {
                return new_note2;
            }

            public void setNew_note2(String new_note2) {
                this.new_note2 = new_note2;
            }

            public String getIs_add() {
                return is_add;
            }

            public String getIs_press() {
                return is_press;
            }

            public void setIs_press(String is_press) {
                this.is_press = is_press;
            }

            public String getIs_read() {
                return is_read;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public void setIs_add(String is_add) {
                this.is_add = is_add;
            }

            public String getIs_transfer() {
                return is_transfer;
            }

            public void setIs_transfer(String is_transfer) {
                this.is_transfer = is_transfer;
            }

            public String getIs_manual_branch() {
                return is_manual_branch;
            }

            public void setIs_manual_branch(String is_manual_branch) {
                this.is_manual_branch = is_manual_branch;
            }

            public String getIs_return() {
                return is_return;
            }

            public void setIs_return(String is_return) {
                this.is_return = is_return;
            }

            /**
             * Returns the List<String> stored in InfoBean.cuid. It is separate from
             * ItemBeanX.getCuid, which returns a CuidBean.
             */
            public List<String> getCuid() {
                return cuid;
            }

            public void setCuid(List<String> cuid) {
                this.cuid = cuid;
            }

            /**
             * The returned elements are Gson's generic types (maps, Double, String, Boolean), not
             * typed beans.
             */
            public List<?> getShare() {
                return share;
            }

            public void setShare(List<?> share) {
                this.share = share;
            }

            public List<?> getCcuids() {
                return ccuids;
            }

            public void setCcuids(List<?> ccuids) {
                this.ccuids = ccuids;
            }

            /**
             * Returns the stored list or null. An entry's status is a plain String, compared as
             * text.
             */
            public List<AllApprovalListBean> getAll_approval_list() {
                return all_approval_list;
            }

            public void setAll_approval_list(List<AllApprovalListBean> all_approval_list) {
                this.all_approval_list = all_approval_list;
            }

            public List<NoApprovalListBean> getNo_approval_list() {
                return no_approval_list;
            }

            public void setNo_approval_list(List<NoApprovalListBean> no_approval_list) {
                this.no_approval_list = no_approval_list;
            }

            /**
             * When the field is null, each call returns a new empty ArrayList that is not stored,
             * so getAttachment_list().add(x) is then lost. Build the list and pass it to
             * setAttachment_list for the addition to persist. When the field is set, the stored
             * list itself is returned and changes to it stick.
             */
            public List<AttachmentListBean> getAttachment_list() {
                return attachment_list==null ? new ArrayList<>():attachment_list;
            }

            public void setAttachment_list(List<AttachmentListBean> attachment_list) {
                this.attachment_list = attachment_list;
            }

            public String getApproval_type() {
                return approval_type;
            }

            public void setApproval_type(String approval_type) {
                this.approval_type = approval_type;
            }

            /**
             * Template header for the record's form. Its item list holds the field definitions,
             * each an ItemBean with its own value and settings.
             */
            public static class ItemBeanX {
                private Object ccuid;
                private List<String> ccuids;

                private String id;
                private String title;
                private String description;
                /**
                 * style and event are typed Object, so Gson stores whatever shape the JSON has: a
                 * map, list, String, Double or Boolean.
                 */
                private Object style;
                private Object event;
                private CuidBean cuids;
                private String group;
                private String sort;
                private String status;
                private String create_time;
                private String update_time;
                private String cid;
                private String opinion_view;
                private List<ItemBean> item;
                private Object cuid;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public Object getStyle() {
                    return style;
                }

                public void setStyle(Object style) {
                    this.style = style;
                }

                public Object getEvent() {
                    return event;
                }

                public void setEvent(Object event) {
                    this.event = event;
                }

                /**
                 * This accessor pair reads and writes the cuids field, a CuidBean. Its value comes
                 * from the JSON key "cuids", not from "cuid".
                 */
                public CuidBean getCuid() {
                    return cuids;
                }

                public void setCuid(CuidBean cuids) {
                    this.cuids = cuids;
                }

                public String getGroup() {
                    return group;
                }

                public void setGroup(String group) {
                    this.group = group;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public String getOpinion_view() {
                    return opinion_view;
                }

                public void setOpinion_view(String opinion_view) {
                    this.opinion_view = opinion_view;
                }

                public List<ItemBean> getItem() {
                    return item;
                }

                public void setItem(List<ItemBean> item) {
                    this.item = item;
                }

                /**
                 * This accessor pair reads and writes the List<String> held in ccuids, filled from
                 * the JSON key "ccuids".
                 */
                public List<String> getCcuid() {
                    return ccuids;
                }

                public void setCcuid(List<String> ccuids) {
                    this.ccuids = ccuids;
                }

                /**
                 * default is a reserved word in Java and cannot name a field. The SerializedName
                 * annotation maps the JSON key "default" onto defaultX. Removing the annotation
                 * would make Gson look for a key named "defaultX" and leave the list null.
                 */
                public static class CuidBean {
                    @SerializedName("default")
                    private List<?> defaultX;

                    public List<?> getDefaultX() {
                        return defaultX;
                    }

                    public void setDefaultX(List<?> defaultX) {
                        this.defaultX = defaultX;
                    }
                }

                /**
                 * One form field. It holds the field's settings, its current value and default,
                 * and the child lists for tables, approvals and attachments.
                 */
                public static class ItemBean {

                    private String title;
                    private String name;
                    private String f_type;
                    private String placeholder;
                    private String is_show_default;
                    /**
                     * Unlike the String flags around it, is_required is an int. It reads 0 when
                     * absent. Gson's int adapter accepts a number or a numeric string such as "1".
                     * Any other text, for example "yes", makes the whole parse fail with
                     * JsonSyntaxException.
                     */
                    private int is_required;
                    private String select_type;
                    private String android_url;
                    private String not_allow_add;

                    private String value_name;
                    /**
                     * Typed Object, so a JSON number becomes a Double, an object a LinkedTreeMap
                     * and an array an ArrayList. Code reading d_value or value must handle each of
                     * these shapes.
                     */
                    private Object d_value;
                    private Object value;

                    private String related_setting;
                    private String hide_setting;
                    private List<ChildrenBean> children;
                    private String unit_name;

                    private String is_signature;

                    private String remark;
                    private String is_collect;
                    /**
                     * Elements are SynergyItemBean rows; the list is null when the key is absent.
                     */
                    private List<SynergyItemBean> table_collect_data;
                    private List<ApprovalListBean> approval_list;
                    private List<AttachmentListBean> attachment_list;

                    private String is_required_approval;
                    private String is_edit_approval;
                    private String format;
                    private String url;
                    private String max_length;
                    private String is_calculate;
                    /**
                     * Like is_required, a primitive that reads 0 when the key is absent.
                     */
                    private int table_item_count;
                    private String valueString;

                    public String getMax_length() {
                        return max_length;
                    }

                    public void setMax_length(String max_length) {
                        this.max_length = max_length;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getIs_calculate() {
                        return is_calculate;
                    }

                    public void setIs_calculate(String is_calculate) {
                        this.is_calculate = is_calculate;
                    }

                    public String getAndroid_url() {
                        return android_url;
                    }

                    public void setAndroid_url(String android_url) {
                        this.android_url = android_url;
                    }

                    public String getNot_allow_add() {
                        return not_allow_add;
                    }

                    public void setNot_allow_add(String not_allow_add) {
                        this.not_allow_add = not_allow_add;
                    }

                    public String getIs_signature() {
                        return is_signature;
                    }

                    public void setIs_signature(String is_signature) {
                        this.is_signature = is_signature;
                    }

                    public String getUnit_name() {
                        return unit_name;
                    }

                    public void setUnit_name(String unit_name) {
                        this.unit_name = unit_name;
                    }

                    public List<ApprovalListBean> getApproval_list() {
                        return approval_list;
                    }

                    public void setApproval_list(List<ApprovalListBean> approval_list) {
                        this.approval_list = approval_list;
                    }

                    public String getIs_collect() {
                        return is_collect;
                    }

                    public void setIs_collect(String is_collect) {
                        this.is_collect = is_collect;
                    }

                    public List<SynergyItemBean> getTable_collect_data() {
                        return table_collect_data;
                    }

                    public void setTable_collect_data(List<SynergyItemBean> table_collect_data) {
                        this.table_collect_data = table_collect_data;
                    }

                    public String getF_type() {
                        return f_type;
                    }

                    public void setF_type(String f_type) {
                        this.f_type = f_type;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getPlaceholder() {
                        return placeholder;
                    }

                    public void setPlaceholder(String placeholder) {
                        this.placeholder = placeholder;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public String getIs_show_default() {
                        return is_show_default;
                    }

                    public void setIs_show_default(String is_show_default) {
                        this.is_show_default = is_show_default;
                    }

                    public String getSelect_type() {
                        return select_type;
                    }

                    public void setSelect_type(String select_type) {
                        this.select_type = select_type;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public int getIs_required() {
                        return is_required;
                    }

                    public void setIs_required(int is_required) {
                        this.is_required = is_required;
                    }

                    /**
                     * Returns "" instead of null, so string methods can be called directly: an
                     * absent value_name gives "".isEmpty() as true. The field itself stays null,
                     * and only this getter substitutes.
                     */
                    public String getValue_name() {
                        return value_name == null ? "" : value_name;
                    }

                    public void setValue_name(String value_name) {
                        this.value_name = value_name;
                    }

                    public Object getD_value() {
                        return d_value;
                    }

                    public void setD_value(Object d_value) {
                        this.d_value = d_value;
                    }

                    public String getFormat() {
                        return format;
                    }

                    public void setFormat(String format) {
                        this.format = format;
                    }

                    public String getRelated_setting() {
                        return related_setting;
                    }

                    public void setRelated_setting(String related_setting) {
                        this.related_setting = related_setting;
                    }

                    public String getHide_setting() {
                        return hide_setting;
                    }

                    public void setHide_setting(String hide_setting) {
                        this.hide_setting = hide_setting;
                    }

                    public List<ChildrenBean> getChildren() {
                        return children;
                    }

                    public void setChildren(List<ChildrenBean> children) {
                        this.children = children;
                    }

                    /**
                     * Returns the empty String "" when value is null, so a missing value passes an
                     * instanceof String check. A JSON number comes back as a Double: 12 is stored
                     * as 12.0, and String.valueOf yields "12.0" rather than "12".
                     */
                    public Object getValue() {
                        return value == null ? "" : value;
                    }

                    public void setValue(Object value) {
                        this.value = value;
                    }

                    public List<AttachmentListBean> getAttachment_list() {
                        return attachment_list;
                    }

                    public void setAttachment_list(List<AttachmentListBean> attachment_list) {
                        this.attachment_list = attachment_list;
                    }

                    public String getIs_required_approval() {
                        return is_required_approval;
                    }

                    public void setIs_required_approval(String is_required_approval) {
                        this.is_required_approval = is_required_approval;
                    }

                    public String getIs_edit_approval() {
                        return is_edit_approval;
                    }

                    public void setIs_edit_approval(String is_edit_approval) {
                        this.is_edit_approval = is_edit_approval;
                    }

                    public int getTable_item_count() {
                        return table_item_count;
                    }

                    public void setTable_item_count(int table_item_count) {
                        this.table_item_count = table_item_count;
                    }
                }
            }

            /**
             * A next-step choice. It implements Serializable and, being a static nested class, has
             * no hidden reference to an enclosing InfoBean. It can therefore be serialized alone
             * even though its enclosing classes are not Serializable.
             */
            public static class NextStepInfoBean implements Serializable {
                /**
                 * The fixed id keeps Java serialization of this class readable across recompiles.
                 * Changing the value makes previously serialized instances fail to deserialize
                 * with InvalidClassException.
                 */
                private static final long serialVersionUID = -5144593288812502304L;
                private String step_id;
                private String step_title;
                /**
                 * choosed holds selection state and defaults to false. Neither it nor step_title
                 * takes part in equals or hashCode.
                 */
                private boolean choosed;

                public String getStep_id() {
                    return step_id;
                }

                public void setStep_id(String step_id) {
                    this.step_id = step_id;
                }

                public String getStep_title() {
                    return step_title;
                }

                public void setStep_title(String step_title) {
                    this.step_title = step_title;
                }

                public boolean isChoosed() {
                    return choosed;
                }

                public void setChoosed(boolean choosed) {
                    this.choosed = choosed;
                }

                /**
                 * Two beans are equal when their step_id strings match ignoring case, so "S1"
                 * equals "s1" regardless of title or selection. Because the check uses instanceof,
                 * a subclass instance can also compare equal.
                 */
                @Override
                public boolean equals(Object obj) {
                    if (obj == null) {
                        return false;
                    }
                    if (this == obj) {
                        return true;
                    }
                    if (obj instanceof NextStepInfoBean) {
                        NextStepInfoBean bean = (NextStepInfoBean) obj;
                        // A null step_id on this object throws NullPointerException. A null
                        // step_id on the other object makes equalsIgnoreCase return false.
                        return step_id.equalsIgnoreCase(bean.step_id) ? true : false;
                    } else {
                        return false;
                    }
                }

                /**
                 * The hash depends on step_id alone, the same field equals looks at, and folds
                 * letter case the way equalsIgnoreCase does. step_id must therefore not change
                 * while the bean sits in a HashSet or serves as a HashMap key. For step_id "1",
                 * "1".hashCode() is 49 and the result is 80. The addition wraps silently on int
                 * overflow, which does no harm to hashing. A null step_id throws
                 * NullPointerException here.
                 */
                @Override
                public int hashCode() {
                    int h = 0;
                    for (int i = 0; i < step_id.length(); i++) {
                        h = 31 * h + Character.toLowerCase(Character.toUpperCase(step_id.charAt(i)));
                    }
                    return 31 + h;
                }

            }

            /**
             * One approver entry with uid, name, position and status, all kept as Strings.
             */
            public static class AllApprovalListBean {

                private String uid;
                private String name;
                private String position;
                private String status;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }

            /**
             * Same four String fields as AllApprovalListBean, in a separate type that fills the
             * other list.
             */
            public static class NoApprovalListBean {

                private String uid;
                private String name;
                private String position;
                private String status;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }

        /**
         * Pairs the current step's definition with a user list. Unlike DetailsLogBean's typed
         * list, the users here come back as an untyped List<?> of Gson's generic values.
         */
        public static class CurrentUidLogBean {

            private StepInfoBean step_info;
            private List<?> user_info;

            public StepInfoBean getStep_info() {
                return step_info;
            }

            public void setStep_info(StepInfoBean step_info) {
                this.step_info = step_info;
            }

            public List<?> getUser_info() {
                return user_info;
            }

            public void setUser_info(List<?> user_info) {
                this.user_info = user_info;
            }

            /**
             * Definition of one workflow step. All scalars are Strings and step_auth holds
             * per-field permission lists.
             */
            public static class StepInfoBean {

                private String id;
                private String name;
                private String title;
                private String aid;
                private String step_type;
                private String opt_type;
                private String is_add;
                private String is_return;
                private String step_rule;
                private StepAuthBean step_auth;
                private String step_viewauth;
                private String u_type;
                /**
                 * uids and ccuids are single Strings here, whereas InfoBean.ccuids is a list. If
                 * the JSON sends an array for either key, Gson's String adapter rejects it and the
                 * whole parse fails with JsonSyntaxException.
                 */
                private String uids;
                private String ccu_type;
                private String ccuids;
                private String update_time;
                private String is_transfer;
                private String is_manual_branch;
                /**
                 * The step ids that may follow this one, as Strings; null when absent.
                 */
                private List<String> next_step;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getAid() {
                    return aid;
                }

                public void setAid(String aid) {
                    this.aid = aid;
                }

                public String getStep_type() {
                    return step_type;
                }

                public void setStep_type(String step_type) {
                    this.step_type = step_type;
                }

                public String getOpt_type() {
                    return opt_type;
                }

                public void setOpt_type(String opt_type) {
                    this.opt_type = opt_type;
                }

                public String getIs_add() {
                    return is_add;
                }

                public void setIs_add(String is_add) {
                    this.is_add = is_add;
                }

                public String getIs_return() {
                    return is_return;
                }

                public void setIs_return(String is_return) {
                    this.is_return = is_return;
                }

                public String getStep_rule() {
                    return step_rule;
                }

                public void setStep_rule(String step_rule) {
                    this.step_rule = step_rule;
                }

                public StepAuthBean getStep_auth() {
                    return step_auth;
                }

                public void setStep_auth(StepAuthBean step_auth) {
                    this.step_auth = step_auth;
                }

                public String getStep_viewauth() {
                    return step_viewauth;
                }

                public void setStep_viewauth(String step_viewauth) {
                    this.step_viewauth = step_viewauth;
                }

                public String getU_type() {
                    return u_type;
                }

                public void setU_type(String u_type) {
                    this.u_type = u_type;
                }

                public String getUids() {
                    return uids;
                }

                public void setUids(String uids) {
                    this.uids = uids;
                }

                public String getCcu_type() {
                    return ccu_type;
                }

                public void setCcu_type(String ccu_type) {
                    this.ccu_type = ccu_type;
                }

                public String getCcuids() {
                    return ccuids;
                }

                public void setCcuids(String ccuids) {
                    this.ccuids = ccuids;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getIs_transfer() {
                    return is_transfer;
                }

                public void setIs_transfer(String is_transfer) {
                    this.is_transfer = is_transfer;
                }

                public String getIs_manual_branch() {
                    return is_manual_branch;
                }

                public void setIs_manual_branch(String is_manual_branch) {
                    this.is_manual_branch = is_manual_branch;
                }

                public List<String> getNext_step() {
                    return next_step;
                }

                public void setNext_step(List<String> next_step) {
                    this.next_step = next_step;
                }

                /**
                 * Three String lists. The getters never return null: when a list is absent, each
                 * call makes a new empty ArrayList that is not stored. getIs_edit().contains(x) is
                 * then false, and getIs_edit().add(x) is lost; only the setters store a list.
                 */
                public static class StepAuthBean {
                    private List<String> is_show;
                    private List<String> is_edit;
                    private List<String> is_required;

                    public List<String> getIs_show() {
                        return is_show == null ? new ArrayList<String>() : is_show;
                    }

                    public void setIs_show(List<String> is_show) {
                        this.is_show = is_show;
                    }

                    public List<String> getIs_edit() {
                        return is_edit == null ? new ArrayList<String>() : is_edit;
                    }

                    public void setIs_edit(List<String> is_edit) {
                        this.is_edit = is_edit;
                    }

                    public List<String> getIs_required() {
                        return is_required == null ? new ArrayList<String>() : is_required;
                    }

                    public void setIs_required(List<String> is_required) {
                        this.is_required = is_required;
                    }
                }
            }
        }

        /**
         * Wraps a typed list of UserInfoBean, null when absent.
         */
        public static class DetailsLogBean {
            private List<UserInfoBean> user_info;

            public List<UserInfoBean> getUser_info() {
                return user_info;
            }

            public void setUser_info(List<UserInfoBean> user_info) {
                this.user_info = user_info;
            }

        }

        /**
         * The field is named mLogCommonBean while its accessors say LogCommonBean. Under Gson's
         * default identity naming the JSON key that fills it is "mLogCommonBean", so renaming the
         * field changes which key is read.
         */
        public static class LogBean {
            private LogCommonBean mLogCommonBean;

            /**
             * Returns the wrapped LogCommonBean or null; there is no fallback object.
             */
            public LogCommonBean getLogCommonBean() {
                return mLogCommonBean;
            }

            public void setLogCommonBean(LogCommonBean logCommonBean) {
                mLogCommonBean = logCommonBean;
            }
        }
    }

}
