/*
 * Another flag-and-text holder whose public fields are set directly.
 */
package ui.loading;

public class StatusRecord {

    public boolean flag;

    //文本
    public String text;

    public String getText() {
        return text;
    }


    public boolean getFlag() {
        return flag;
    }

}
