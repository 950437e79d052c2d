/*
 * Carries one task's name, description, completion flag, time and phase strings, an Action with
 * target and op strings, and an int view id, all through plain accessors; unlike StoreDetailInfo
 * it does not implement Serializable.
 */
package com.teltario.jbp.bean;

public class TaskInfo {

    private String name;
    private String description;
    /**
     * A string, not a boolean; no check here limits its contents.
     */
    private String iscomplete;
    private String time;
    private String phase;
    private String completephase;
    private Action action;
    /**
     * Defaults to 0 until setViewId is called.
     */
    private int viewId;//完成标签的ID

    /**
     * Non-static inner class, so each Action needs an enclosing TaskInfo, is created as task.new
     * Action(), and holds a reference to that TaskInfo.
     */
    public class Action {

        private String target;
        private String op;

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getOp() {
            return op;
        }

        public void setOp(String op) {
            this.op = op;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIscomplete() {
        return iscomplete;
    }

    public void setIscomplete(String iscomplete) {
        this.iscomplete = iscomplete;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getCompletephase() {
        return completephase;
    }

    public void setCompletephase(String completephase) {
        this.completephase = completephase;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }
}
