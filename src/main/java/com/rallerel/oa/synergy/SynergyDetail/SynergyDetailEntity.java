/*
 * Holds the nested response of a detail request: a status code and message at the top, and one
 * payload object whose members describe a record, its current step, its logs and its copy
 * recipients. Every type here is a plain holder whose getters and setters read and write fields
 * directly, with no shared state and no required order of calls. A few getters substitute an empty
 * value for null (the info object, the step permission lists, the record-level attachment list,
 * and an item's value and value_name), and they return a fresh default each time instead of
 * storing it. The @SerializedName annotations show the fields are meant to be filled by Gson,
 * which matches JSON keys to field names, not to getter names. NextStepInfoBean alone defines
 * equality, by step id ignoring case.
 */
package com.rallerel.oa.synergy.SynergyDetail;

import com.google.gson.annotations.SerializedName;
import com.rallerel.oa.TestEntity;
import com.rallerel.oa.message.MessageInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the object tree: an integer status, a message and one DataBean. Nothing here substitutes
 * a default, so getData returns null whenever the payload was absent, and callers must check it
 * before chaining into getInfo and the rest.
 */
public class SynergyDetailEntity {

    /**
     * A primitive int, so when the key is missing it keeps its default of 0, and a missing code
     * cannot be told apart from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * May be null; unlike DataBean.getInfo, getData offers no empty fallback.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the payload: the record itself (info), the step assigned to the current user, a
     * details log, a list of named log groups, a single log wrapper and the copy recipients.
     * getInfo is the only getter here that guards against null; every other getter returns the
     * field as stored, possibly null.
     */
    public static class DataBean {

        /**
         * Read it through getInfo, which never returns null; reading the field directly inside
         * this class can still see null.
         */
        private InfoBean info;
        /**
         * Carries the step definition and a loosely typed user list for the current user; null
         * when the payload omits it.
         */
        private CurrentUidLogBean current_uid_log;
        /**
         * Holds a user list typed as UserInfoBean, unlike CurrentUidLogBean, whose user_info is
         * untyped.
         */
        private DetailsLogBean details_log;

        /**
         * Each element pairs a name with its own UserInfoBean list, so iterating it yields a
         * two-level structure of names and users.
         */
        private List<Suggession> log;

        /**
         * Gson matches this by the field name logbean, not by the getter names, so renaming the
         * field changes which key is read.
         */
        private LogBean logbean;

        /**
         * Shares UserInfoBean with DetailsLogBean.user_info, LogCommonBean.user_info and
         * Suggession.list, so a change to that type affects all four lists at once.
         */
        private List<UserInfoBean> notify_log;//抄送人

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
         * When info is null this builds a new empty InfoBean on every call and does not store it,
         * so getInfo().setTitle("x") followed by getInfo().getTitle() still yields null; call
         * setInfo first if the object must be changed and kept.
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
         * A single list of users; getUser_info may return null when the key is absent.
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
         * Pairs the step the current user is on with that user's entries; the entries stay
         * untyped, so callers must cast each element themselves.
         */
        public static class CurrentUidLogBean {

            private StepInfoBean step_info;
            /**
             * Declared as List<?>, so Gson fills it with its generic types: maps for JSON objects,
             * Double for numbers, String, Boolean or nested lists, not UserInfoBean.
             */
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
             * Describes one step of the flow as strings; every flag-like value (is_add, is_return,
             * is_transfer, is_manual_branch) is text, so callers compare strings instead of
             * testing booleans.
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
                /**
                 * The only nested object in a step; its three lists say which fields the step may
                 * show, edit or require.
                 */
                private StepAuthBean step_auth;
                private String step_viewauth;
                private String u_type;
                /**
                 * Held as one string, unlike next_step below, which is a list; any splitting is
                 * left to the caller.
                 */
                private String uids;
                private String ccu_type;
                private String ccuids;
                private String update_time;
                private String is_transfer;
                private String is_manual_branch;
                /**
                 * A list of step references; null when absent, since no fallback is applied here.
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
                 * Three string lists whose getters return a new empty ArrayList whenever the field
                 * is null, so callers can call contains or iterate without a null check.
                 */
                public static class StepAuthBean {

                    private List<String> is_show;
                    private List<String> is_edit;
                    private List<String> is_required;

                    public List<String> getIs_show() {
                        // The empty list is not stored: getIs_show().add("a") on a null field is
                        // lost, and a second call returns another empty list. Use setIs_show to
                        // keep additions.
                        return is_show == null ? new ArrayList<>() : is_show;
                    }

                    public void setIs_show(List<String> is_show) {
                        this.is_show = is_show;
                    }

                    public List<String> getIs_edit() {
                        // Same fallback as getIs_show: a fresh empty list when null, never kept in
                        // the field.
                        return is_edit == null ? new ArrayList<>() : is_edit;
                    }

                    public void setIs_edit(List<String> is_edit) {
                        this.is_edit = is_edit;
                    }

                    public List<String> getIs_required() {
                        // Same fallback again; required-field checks such as
                        // getIs_required().contains(name) are false for every name when the list
                        // was absent.
                        return is_required == null ? new ArrayList<>() : is_required;
                    }

                    public void setIs_required(List<String> is_required) {
                        this.is_required = is_required;
                    }
                }
            }
        }


        /**
         * A wrapper holding one LogCommonBean; the field is named mLogCommonBean while the
         * accessors drop the prefix, and with Gson only the field name decides which key fills it.
         */
        public static class LogBean {

            private LogCommonBean mLogCommonBean;

            public LogCommonBean getLogCommonBean() {
                return mLogCommonBean;
            }

            public void setLogCommonBean(LogCommonBean logCommonBean) {
                mLogCommonBean = logCommonBean;
            }

            public static class LogCommonBean {

                private List<UserInfoBean> user_info;
                /**
                 * An int, so an absent type reads as 0.
                 */
                private int type;
                private String title;

                public List<UserInfoBean> getUser_info() {
                    return user_info;
                }

                public void setUser_info(List<UserInfoBean> user_info) {
                    this.user_info = user_info;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        /**
         * The record itself: identifiers, status and flag strings, the form definition (item),
         * user and step lists, and attachments. Only getAttachment_list substitutes a default;
         * every other getter may return null.
         */
        public static class InfoBean {
            private String id;
            private String uid;
            private String group;
            /**
             * Both state and status are kept as separate strings; neither is derived from the
             * other here.
             */
            private String state;
            private String template_id;
            /**
             * Holds the form definition and its ItemBean entries; this is the path to each field's
             * value: getInfo().getItem().getItem().
             */
            private ItemBeanX item;
            private String status;
            private String create_time;
            private String update_time;
            private String depart_id;
            private String is_finish;
            private String step_id;
            private String new_note;
            private String flow_path;
            private String attachment;
            private String retrieval_lid;
            private String title;
            private String a_type;//审批类型、
            private String commit_name;
            private String max_joblevel_user;
            private String flow_path_url;
            private String is_wait;
            private String status_str;
            private String is_retrieval;
            private String is_close;
            private String is_relay;
            private String is_end;
            private String new_note2;
            private String is_add;
            private String is_transfer;
            private String is_press;
            private String is_manual_branch;
            private String is_read;
            private String is_return;
            /**
             * Typed as strings, while share and ccuids below are untyped lists whose elements
             * arrive as Gson's generic types.
             */
            private List<String> cuid;
            private List<?> share;
            /**
             * Same name as ItemBeanX.ccuids but a different type: here List<?>, there
             * List<String>.
             */
            private List<?> ccuids;
            /**
             * Elements compare equal by step_id ignoring case, so contains, indexOf and remove on
             * this list match a step regardless of its title or choosed flag.
             */
            private List<NextStepInfoBean> next_step_info;
            /**
             * AllApprovalListBean and NoApprovalListBean have the same four fields but are
             * separate classes, so an element of one list cannot be assigned to the other.
             */
            private List<AllApprovalListBean> all_approval_list;
            private List<NoApprovalListBean> no_approval_list;
            /**
             * Reuses the attachment type nested in MessageInfoEntity, so both screens share one
             * attachment shape and a change there changes this list too.
             */
            private List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> attachment_list;
            private String approval_type;

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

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

            public List<String> getCuid() {
                return cuid;
            }

            public void setCuid(List<String> cuid) {
                this.cuid = cuid;
            }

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
             * Returns a new empty list when the field is null and does not store it; items added
             * to that list are lost. ItemBean.getAttachment_list has no such fallback.
             */
            public List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> getAttachment_list() {
                return attachment_list == null ? new ArrayList<>() : attachment_list;
            }

            public void setAttachment_list(List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> attachment_list) {
                this.attachment_list = attachment_list;
            }

            public String getApproval_type() {
                return approval_type;
            }

            public void setApproval_type(String approval_type) {
                this.approval_type = approval_type;
            }

            /**
             * Serializable, so a selected next step can be passed through Java serialization; its
             * identity is defined by step_id alone.
             */
            public static class NextStepInfoBean implements Serializable {

                /**
                 * A fixed value keeps instances written by one build readable by another as long
                 * as the fields stay compatible; changing it makes older serialized forms fail to
                 * load.
                 */
                private static final long serialVersionUID = -5144593288812502304L;
                private String step_id;
                private String step_title;
                /**
                 * A primitive boolean defaulting to false; it is left out of equals and hashCode,
                 * so toggling it does not change how the bean is found in a list or set.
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
                 * Returns false for null or for any other type, true for the same instance, and
                 * otherwise compares step_id case-insensitively. For example steps "A7" and "a7"
                 * are equal even if their titles differ. This bean's own step_id must be set,
                 * because it is the receiver of equalsIgnoreCase.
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
                        NextStepInfoBean object = (NextStepInfoBean) obj;
                        // The argument's step_id may be null: equalsIgnoreCase returns false for a
                        // null argument, so such a step never equals a step with an id.
                        return step_id.equalsIgnoreCase(object.step_id);
                    }

                    return false;
                }

                @Override
                public int hashCode() {
                    // Derived from step_id only; for step_id "1", whose String hash is 49, the
                    // result is 31 + 49 = 80. step_id must be non-null before the bean is hashed,
                    // for example when added to a HashSet.
                    return 31 + step_id.hashCode();
                }
            }

            /**
             * One entry of the full approver list: uid, name, position and status, all as strings.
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
             * The same four string fields as AllApprovalListBean, kept as its own type for
             * no_approval_list.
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

            /**
             * The form definition: metadata strings, two loosely typed members (style, event), a
             * user holder and the list of field entries in item.
             */
            public static class ItemBeanX {
                private String id;
                private String title;
                private String description;
                /**
                 * Typed Object so any JSON shape is accepted; with Gson it arrives as a map, list,
                 * String, Double or Boolean, and callers must check the runtime type.
                 */
                private Object style;
                private Object event;
                /**
                 * Read and written by getCuid and setCuid, whose names match the cuid field below
                 * rather than this one.
                 */
                private CuidBean cuids;
                /**
                 * Also typed Object; the getCuid and setCuid pair does not touch it.
                 */
                private Object cuid;
                private String group;
                private String sort;
                private String status;
                private String create_time;
                private String update_time;
                private String cid;
                private String opinion_view;
                private List<ItemBean> item;
                /**
                 * Accessed through getCcuid and setCcuid; with Gson the JSON key is this field's
                 * name, ccuids.
                 */
                private List<String> ccuids;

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
                 * Returns the CuidBean held in cuids, not the Object field cuid.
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
                 * Reads the ccuids field despite the singular accessor name.
                 */
                public List<String> getCcuid() {
                    return ccuids;
                }

                public void setCcuid(List<String> ccuid) {
                    this.ccuids = ccuid;
                }

                /**
                 * Wraps one untyped list under the JSON key "default".
                 */
                public static class CuidBean {

                    /**
                     * default is a reserved word in Java, so the field is named defaultX and the
                     * annotation supplies the exact key.
                     */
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
                 * One field of the form: its type, labels, rules, value and, for table-like
                 * fields, child rows and linked approvals. Most rules are strings, but is_required
                 * is an int.
                 */
                public static class ItemBean {
                    private String f_type;
                    private String title;
                    private String placeholder;
                    private String remark;
                    private String is_show_default;
                    private String select_type;
                    private String name;
                    /**
                     * An int, so an absent key reads as 0, while is_required_approval below is a
                     * string.
                     */
                    private int is_required;
                    private String value_name;
                    /**
                     * Typed Object, unlike ChildrenBean.d_value, which is a String, so a default
                     * given as a list or object is accepted here.
                     */
                    private Object d_value;
                    private String format;
                    private String related_setting;
                    private String is_readonly;
                    /**
                     * Child entries of this field; may be null, as the getter adds no fallback.
                     */
                    private List<ChildrenBean> children;
                    private String is_required_approval;
                    private String is_edit_approval;
                    private List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> attachment_list;
                    private List<ApprovalListBean> approval_list;
                    /**
                     * Typed Object so one field can hold text, a number or a list; read it through
                     * getValue, which replaces null with "".
                     */
                    private Object value;
                    private String hide_setting;
                    private ValueBean valueObject;
                    private String valueString;
                    /**
                     * An int defaulting to 0 when absent.
                     */
                    private int table_item_count;

                    public List<ApprovalListBean> getApproval_list() {
                        return approval_list;
                    }

                    public void setApproval_list(List<ApprovalListBean> approval_list) {
                        this.approval_list = approval_list;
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
                     * Returns "" instead of null, so callers can use isEmpty() or concatenate
                     * without a null check; an absent value_name and an empty one look the same.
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

                    public String getIs_readonly() {
                        return is_readonly;
                    }

                    public void setIs_readonly(String is_readonly) {
                        this.is_readonly = is_readonly;
                    }


                    public List<ChildrenBean> getChildren() {
                        return children;
                    }

                    public void setChildren(List<ChildrenBean> children) {
                        this.children = children;
                    }

                    /**
                     * Returns the empty String when value is null, so the result is never null but
                     * may be a String even for a field whose value is normally a list; check with
                     * instanceof before casting. For example a missing value yields "", a JSON
                     * array yields a list.
                     */
                    public Object getValue() {
                        return value == null ? "" : value;
                    }

                    public void setValue(Object value) {
                        this.value = value;
                    }


                    /**
                     * Returns the stored list as is, possibly null; unlike
                     * InfoBean.getAttachment_list there is no empty fallback.
                     */
                    public List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> getAttachment_list() {
                        return attachment_list;
                    }

                    public void setAttachment_list(List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> attachment_list) {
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


                    /**
                     * Reads 0 when the key is absent.
                     */
                    public int getTable_item_count() {
                        return table_item_count;
                    }

                    public void setTable_item_count(int table_item_count) {
                        this.table_item_count = table_item_count;
                    }


                    /**
                     * A holder for children keyed by fixed identifiers.
                     */
                    public static class ValueBean {

                        /**
                         * Typed with TestEntity's nested ChildrenBean, not with the ChildrenBean
                         * declared inside ValueBean below, so the two types are not
                         * interchangeable.
                         */
                        private TestEntity.ValueBean.ChildrenBean children;

                        public TestEntity.ValueBean.ChildrenBean getChildren() {
                            return children;
                        }

                        public void setChildren(TestEntity.ValueBean.ChildrenBean children) {
                            this.children = children;
                        }

                        public static class ChildrenBean {

                            /**
                             * A Java identifier cannot contain a hyphen or begin with a digit, so
                             * each key is given exactly by the annotation; renaming a field leaves
                             * the JSON mapping intact, while editing an annotation string changes
                             * which key is read.
                             */
                            @SerializedName("b1ca3550-ef17-4aa8-8bb2-698d2cf2b5a6")
                            private List<String> b1ca3550ef174aa88bb2698d2cf2b5a6;
                            @SerializedName("9e9ed292-7d74-4c57-9b3d-69474f924589")
                            private List<String> _$9e9ed2927d744c579b3d69474f924589;
                            @SerializedName("fef5cfb2-5c7f-4abc-bc08-c3017869a9a6")
                            private List<String> fef5cfb25c7f4abcbc08c3017869a9a6;
                            @SerializedName("fd9aaeda-856d-4dd4-8c05-6a948084b290")
                            private List<String> fd9aaeda856d4dd48c056a948084b290;
                            @SerializedName("b2726036-c50a-4be3-a798-4f95415642f2")
                            private List<String> b2726036c50a4be3a7984f95415642f2;
                            @SerializedName("740531ae-4a6f-4fd1-a329-788674eec6fb")
                            private List<String> _$740531ae4a6f4fd1a329788674eec6fb;
                            @SerializedName("d4cf493f-0456-4f5c-8cff-7548372fbd2f")
                            private List<String> d4cf493f04564f5c8cff7548372fbd2f;
                            @SerializedName("e43396ff-0c05-40cd-9340-2415686d0061")
                            private List<String> e43396ff0c0540cd93402415686d0061;
                            @SerializedName("d39856d7-e5b2-4790-97ed-013387d86dbe")
                            private List<String> d39856d7e5b2479097ed013387d86dbe;
                            @SerializedName("2a9e5bfe-08ec-47ba-a34c-65fcf97957c6")
                            private List<String> _$2a9e5bfe08ec47baa34c65fcf97957c6;
                            @SerializedName("7e1c5c9c-4b78-453f-9170-10e23eb511c3")
                            private List<String> _$7e1c5c9c4b78453f917010e23eb511c3;
                            @SerializedName("4d3029f8-a628-4ec6-b348-10bd6ab6e3d9")
                            private List<String> _$4d3029f8a6284ec6b34810bd6ab6e3d9;
                            @SerializedName("26c79415-8049-4f98-807a-e05ee6674809")
                            private List<String> _$26c7941580494f98807ae05ee6674809;

                            public List<String> getB1ca3550ef174aa88bb2698d2cf2b5a6() {
                                return b1ca3550ef174aa88bb2698d2cf2b5a6;
                            }

                            public void setB1ca3550ef174aa88bb2698d2cf2b5a6(List<String> b1ca3550ef174aa88bb2698d2cf2b5a6) {
                                this.b1ca3550ef174aa88bb2698d2cf2b5a6 = b1ca3550ef174aa88bb2698d2cf2b5a6;
                            }

                            /**
                             * Accessor names are built from the field names as they stand,
                             * including the _$ prefix, so callers must use these exact method
                             * names.
                             */
                            public List<String> get_$9e9ed2927d744c579b3d69474f924589() {
                                return _$9e9ed2927d744c579b3d69474f924589;
                            }

                            public void set_$9e9ed2927d744c579b3d69474f924589(List<String> _$9e9ed2927d744c579b3d69474f924589) {
                                this._$9e9ed2927d744c579b3d69474f924589 = _$9e9ed2927d744c579b3d69474f924589;
                            }

                            public List<String> getFef5cfb25c7f4abcbc08c3017869a9a6() {
                                return fef5cfb25c7f4abcbc08c3017869a9a6;
                            }

                            public void setFef5cfb25c7f4abcbc08c3017869a9a6(List<String> fef5cfb25c7f4abcbc08c3017869a9a6) {
                                this.fef5cfb25c7f4abcbc08c3017869a9a6 = fef5cfb25c7f4abcbc08c3017869a9a6;
                            }

                            public List<String> getFd9aaeda856d4dd48c056a948084b290() {
                                return fd9aaeda856d4dd48c056a948084b290;
                            }

                            public void setFd9aaeda856d4dd48c056a948084b290(List<String> fd9aaeda856d4dd48c056a948084b290) {
                                this.fd9aaeda856d4dd48c056a948084b290 = fd9aaeda856d4dd48c056a948084b290;
                            }

                            public List<String> getB2726036c50a4be3a7984f95415642f2() {
                                return b2726036c50a4be3a7984f95415642f2;
                            }

                            public void setB2726036c50a4be3a7984f95415642f2(List<String> b2726036c50a4be3a7984f95415642f2) {
                                this.b2726036c50a4be3a7984f95415642f2 = b2726036c50a4be3a7984f95415642f2;
                            }

                            public List<String> get_$740531ae4a6f4fd1a329788674eec6fb() {
                                return _$740531ae4a6f4fd1a329788674eec6fb;
                            }

                            public void set_$740531ae4a6f4fd1a329788674eec6fb(List<String> _$740531ae4a6f4fd1a329788674eec6fb) {
                                this._$740531ae4a6f4fd1a329788674eec6fb = _$740531ae4a6f4fd1a329788674eec6fb;
                            }

                            public List<String> getD4cf493f04564f5c8cff7548372fbd2f() {
                                return d4cf493f04564f5c8cff7548372fbd2f;
                            }

                            public void setD4cf493f04564f5c8cff7548372fbd2f(List<String> d4cf493f04564f5c8cff7548372fbd2f) {
                                this.d4cf493f04564f5c8cff7548372fbd2f = d4cf493f04564f5c8cff7548372fbd2f;
                            }

                            public List<String> getE43396ff0c0540cd93402415686d0061() {
                                return e43396ff0c0540cd93402415686d0061;
                            }

                            public void setE43396ff0c0540cd93402415686d0061(List<String> e43396ff0c0540cd93402415686d0061) {
                                this.e43396ff0c0540cd93402415686d0061 = e43396ff0c0540cd93402415686d0061;
                            }

                            public List<String> getD39856d7e5b2479097ed013387d86dbe() {
                                return d39856d7e5b2479097ed013387d86dbe;
                            }

                            public void setD39856d7e5b2479097ed013387d86dbe(List<String> d39856d7e5b2479097ed013387d86dbe) {
                                this.d39856d7e5b2479097ed013387d86dbe = d39856d7e5b2479097ed013387d86dbe;
                            }

                            public List<String> get_$2a9e5bfe08ec47baa34c65fcf97957c6() {
                                return _$2a9e5bfe08ec47baa34c65fcf97957c6;
                            }

                            public void set_$2a9e5bfe08ec47baa34c65fcf97957c6(List<String> _$2a9e5bfe08ec47baa34c65fcf97957c6) {
                                this._$2a9e5bfe08ec47baa34c65fcf97957c6 = _$2a9e5bfe08ec47baa34c65fcf97957c6;
                            }

                            public List<String> get_$7e1c5c9c4b78453f917010e23eb511c3() {
                                return _$7e1c5c9c4b78453f917010e23eb511c3;
                            }

                            public void set_$7e1c5c9c4b78453f917010e23eb511c3(List<String> _$7e1c5c9c4b78453f917010e23eb511c3) {
                                this._$7e1c5c9c4b78453f917010e23eb511c3 = _$7e1c5c9c4b78453f917010e23eb511c3;
                            }

                            public List<String> get_$4d3029f8a6284ec6b34810bd6ab6e3d9() {
                                return _$4d3029f8a6284ec6b34810bd6ab6e3d9;
                            }

                            public void set_$4d3029f8a6284ec6b34810bd6ab6e3d9(List<String> _$4d3029f8a6284ec6b34810bd6ab6e3d9) {
                                this._$4d3029f8a6284ec6b34810bd6ab6e3d9 = _$4d3029f8a6284ec6b34810bd6ab6e3d9;
                            }

                            public List<String> get_$26c7941580494f98807ae05ee6674809() {
                                return _$26c7941580494f98807ae05ee6674809;
                            }

                            public void set_$26c7941580494f98807ae05ee6674809(List<String> _$26c7941580494f98807ae05ee6674809) {
                                this._$26c7941580494f98807ae05ee6674809 = _$26c7941580494f98807ae05ee6674809;
                            }
                        }
                    }

                    /**
                     * A child entry of an ItemBean, with most of the same fields, but d_value and
                     * value are Strings here and attachment_list and approval_list are lists of
                     * lists, one level deeper than in ItemBean.
                     */
                    public static class ChildrenBean {

                        private String f_type;
                        private String title;
                        private String placeholder;
                        private String remark;
                        private String name;
                        /**
                         * An int defaulting to 0 when absent, as in ItemBean.
                         */
                        private int is_required;
                        private String value_name;
                        private String decimal;
                        private String format;
                        /**
                         * A String here, so a non-text default in the JSON cannot be stored in
                         * this field the way ItemBean.d_value stores it.
                         */
                        private String d_value;
                        private String related_setting;
                        private String select_type;
                        private String value;
                        private String hide_setting;
                        /**
                         * Each inner list is one group of attachments; either level may be null,
                         * as no getter here supplies a fallback.
                         */
                        private List<List<MessageInfoEntity.MessageInfoBean.AttachmentListBean>> attachment_list;
                        /**
                         * Same two-level shape as attachment_list, with one inner list of
                         * approvals per group.
                         */
                        private List<List<ApprovalListBean>> approval_list;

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
                         * Returns "" instead of null; being a String field, the result is always
                         * text.
                         */
                        public String getValue() {
                            return value == null ? "" : value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }

                        /**
                         * Same empty-string fallback as getValue, so an absent and an empty
                         * value_name read alike.
                         */
                        public String getValue_name() {
                            return value_name == null ? "" : value_name;
                        }

                        public void setValue_name(String value_name) {
                            this.value_name = value_name;
                        }

                        public String getDecimal() {
                            return decimal;
                        }

                        public void setDecimal(String decimal) {
                            this.decimal = decimal;
                        }

                        public String getFormat() {
                            return format;
                        }

                        public void setFormat(String format) {
                            this.format = format;
                        }

                        public String getD_value() {
                            return d_value;
                        }

                        public void setD_value(String d_value) {
                            this.d_value = d_value;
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

                        public String getSelect_type() {
                            return select_type;
                        }

                        public void setSelect_type(String select_type) {
                            this.select_type = select_type;
                        }

                        public List<List<MessageInfoEntity.MessageInfoBean.AttachmentListBean>> getAttachment_list() {
                            return attachment_list;
                        }

                        public void setAttachment_list(List<List<MessageInfoEntity.MessageInfoBean.AttachmentListBean>> attachment_list) {
                            this.attachment_list = attachment_list;
                        }

                        public List<List<ApprovalListBean>> getApproval_list() {
                            return approval_list;
                        }

                        public void setApproval_list(List<List<ApprovalListBean>> approval_list) {
                            this.approval_list = approval_list;
                        }
                    }

                    /**
                     * One linked approval: id, title, an int a_type and a ptype string; note that
                     * InfoBean.a_type is a String while this a_type is an int.
                     */
                    public static class ApprovalListBean {
                        private String id;
                        private String approval_title;
                        /**
                         * An int, so an absent key reads as 0.
                         */
                        private int a_type;
                        private String ptype;

                        public String getId() {
                            return id;
                        }

                        public void setId(String id) {
                            this.id = id;
                        }

                        public String getApproval_title() {
                            return approval_title;
                        }

                        public void setApproval_title(String approval_title) {
                            this.approval_title = approval_title;
                        }

                        public int getA_type() {
                            return a_type;
                        }

                        public void setA_type(int a_type) {
                            this.a_type = a_type;
                        }

                        public String getPtype() {
                            return ptype;
                        }

                        public void setPtype(String ptype) {
                            this.ptype = ptype;
                        }
                    }
                }
            }
        }

        /**
         * One named group in DataBean.log, pairing a name with a list of UserInfoBean entries;
         * both may be null.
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
    }
}
