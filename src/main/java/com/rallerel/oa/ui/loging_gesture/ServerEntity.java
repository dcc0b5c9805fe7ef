/*
 * Holds the list of saved server entries plus the index of the chosen one. Each Serverbean carries
 * a host, port, note and checked flag.
 */
package com.rallerel.oa.ui.loging_gesture;

import java.util.List;

/**
 * 已保存的服务器地址（SP "serveraddress"）及当前选中的位置
 */
public class ServerEntity {

    private List<Serverbean> serverbeans;
    /**
     * -1 means no server is chosen. The field starts at -1 until setChoosedPosition is called.
     */
    private int choosedPosition = -1;

    public List<Serverbean> getServerbeans() {
        return serverbeans;
    }

    public void setServerbeans(List<Serverbean> serverbeans) {
        this.serverbeans = serverbeans;
    }

    public int getChoosedPosition() {
        return choosedPosition;
    }

    public void setChoosedPosition(int choosedPosition) {
        this.choosedPosition = choosedPosition;
    }

    @Override
    public String toString() {
        return "ServerEntity{serverbeans=" + serverbeans + ", choosedPosition=" + choosedPosition + "}";
    }

    /**
     * The port is kept as text, and getters return fields as stored, so any of them may be null.
     */
    public static class Serverbean {

        private String serverAddress;
        private String port;
        private String note;
        private boolean checked;

        public String getServerAddress() {
            return serverAddress;
        }

        public void setServerAddress(String serverAddress) {
            this.serverAddress = serverAddress;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public String toString() {
            // Produces "host:port note"; an entry with address "a", port "80" and note "x" prints
            // "a:80 x".
            return serverAddress + ":" + port + " " + note;
        }
    }
}
