/*
 * Static helpers that query the Wear OS data layer and start activities on watches. The two query
 * methods block on Tasks.await, so they belong on a worker thread. Both turn an execution or
 * interruption failure into a negative result instead of throwing.
 * openPlayStoreOnWearDevicesWithoutApp sends one browsable view intent to each listed node id.
 */
package com.dravemex.arduinobluetoothfree.wearable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;
import android.support.annotation.WorkerThread;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.wearable.intent.RemoteIntent;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class WearableHelper {

    private static final String TAG = "WearableHelper";

    /**
     * Returns (true, nodes) when at least one node is connected and (false, empty list) when none
     * is. On failure the pair is (false, null), so callers must null-check the second value.
     */
    @WorkerThread
    public static Pair<Boolean, List<Node>> hasWearDevices(Context context) {
        boolean hasWearDevices = false;
        List<Node> nodes = null;
        try {
            nodes = Tasks.await(Wearable.getNodeClient(context).getConnectedNodes());
            hasWearDevices = nodes.size() !=0;
        } catch (ExecutionException | InterruptedException e) {
            Log.e(TAG, "Execution exception", e);
        }
        return Pair.create(hasWearDevices ,  nodes);

    }

    /**
     * FILTER_ALL counts every node advertising the capability, reachable or not; any failure
     * yields false.
     */
    public static boolean hasWearDevicesWithApp( String wearableAppCheckCapability ,Context context) {
        Log.d(TAG, "findWearDevicesWithApp()");
        boolean hasFound = false;
        try {
            CapabilityInfo capabilityInfo = Tasks.await(Wearable.getCapabilityClient(context)
                    .getCapability(wearableAppCheckCapability, CapabilityClient.FILTER_ALL));
            hasFound = capabilityInfo.getNodes().size() != 0;
        } catch (ExecutionException | InterruptedException e) {
            Log.e(TAG, "Execution exception", e);
        }
        return hasFound;
    }

    public static void openPlayStoreOnWearDevicesWithoutApp(List<String> wearNodesIDs,
                                                            String appUri,
                                                            Context context,
                                                            ResultReceiver resultReceiver) {
        Log.d(TAG, "openPlayStoreOnWearDevicesWithoutApp()");
        // A null or empty list logs and returns before any intent is built, so resultReceiver gets
        // no callback.
        if (wearNodesIDs == null || wearNodesIDs.isEmpty()){
            Log.e(TAG, "Node Ids list null or empty");
            return;
        }
        Intent intent =  new Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse(appUri));
        // Every node shares the same intent and resultReceiver, so results from several watches
        // arrive on one receiver.
        for (String nodeId : wearNodesIDs){
            RemoteIntent.startRemoteActivity(context, intent ,resultReceiver ,nodeId );
        }

    }

}
