/*
 * Groups a named, indexed sequence of command strings. addCmd appends in call order to the current
 * list, including one passed to setDiagCmd. getDiagCmd returns that same list, so changes made
 * through it show here.
 */
package sdk.lib.module;

import java.util.LinkedList;
import java.util.List;

public class ConfigDiagCmd {
    String diagName;
    List<String> diagCmd = new LinkedList<>();
    int diagIndex;

    public ConfigDiagCmd() {

    }
    public void addCmd(String cmd){
        diagCmd.add(cmd);
    }

    public List<String> getDiagCmd() {
        return diagCmd;
    }

    public void setDiagCmd(List<String> diagCmd) {
        this.diagCmd = diagCmd;
    }

    public int getDiagIndex() {
        return diagIndex;
    }

    public void setDiagIndex(int diagIndex) {
        this.diagIndex = diagIndex;
    }

    public String getDiagName() {
        return diagName;
    }

    public void setDiagName(String diagName) {
        this.diagName = diagName;
    }
}
