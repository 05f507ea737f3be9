/*
 * Probes an HTTP URL with a 5-second connect timeout and posts WrongWiFiEvent on the default
 * EventBus unless the server answers 200. A thrown error or a cancel also posts it, and the queue
 * never reruns the job.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.R;
import de.elveria.event.WrongWiFiEvent;
import de.elveria.util.Flavor;
import de.elveria.util.TextX;
import de.elveria.util.ServerRedirect;
import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
    Checks whether the current WiFi reaches the start URL; posts a WrongWiFiEvent otherwise.
 */
public class CheckWiFiNetworkJob extends AbsBaseJob 
{

    private static final String type = "check wifi network";

    private String urlString = "";

    private Logger log;

    public CheckWiFiNetworkJob(String urlString) {
        super(new Params(Priority.HIGH).requireNetwork());
        if (TextX.notEmpty(urlString))
            this.urlString = urlString;

        log = LoggerFactory.getLogger(CheckWiFiNetworkJob.class);
    }

    @Override
    protected String createTag()
    {
        return getClass().getName();
    }

    @Override
    protected String createCacheKey()
    {
        // A fresh random number on each call, so no two instances share a key.
        return Double.toString(Math.random());
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable  {
        boolean success = true;

        try {

            urlString = TextX.safeString(urlString, Flavor.getString(R.string.cfg_url_wifi_start));
            HttpURLConnection urlc = (HttpURLConnection)
                    (new URL(ServerRedirect.redirect(urlString)).openConnection());
            urlc.setRequestProperty("User-Agent", Flavor.getString(R.string.cfg_user_agent_wifi));
            urlc.setRequestProperty("Connection", "close");
            // Only connecting is bounded, at 5000 ms; no read timeout is set here.
            urlc.setConnectTimeout(5000);
            urlc.connect();
            log.debug("responseCode: " + urlc.getResponseCode());
            // Any status other than 200, such as 404 or 503, counts as the wrong network.
            if (urlc.getResponseCode() == 200)
            {

                return;
            }
            else
            {
                success = false;
            }


        }
        catch (Throwable t)
        {
            // Any failure to build the URL, connect or read the status is treated like a wrong
            // network.
            t.printStackTrace();
            success = false;
        }

        if (!success) EventBus.getDefault().post(new WrongWiFiEvent());

    }

    @Override
    protected void onCancel() {
        EventBus.getDefault().post(new WrongWiFiEvent());
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // onRun catches everything itself, so the queue has nothing to rerun.
        return false;
    }


}
