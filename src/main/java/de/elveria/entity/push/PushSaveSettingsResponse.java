/*
 * Holds an integer success value that stays 0 until the setter or a deserializer changes it.
 */
package de.elveria.entity.push;

public class PushSaveSettingsResponse
{

    int success = 0;

    public int getSuccess()
    {
        return success;
    }

    public void setSuccess(int success)
    {
        this.success = success;
    }
}
