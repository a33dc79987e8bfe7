/*
 * Building the server registers it as a watch message listener, as a capability listener for
 * WEARABLE_CAPABILITY, and for incoming data and disconnections on the shared BluetoothManager,
 * then starts an asynchronous capability lookup. Watch messages are routed by path: control and
 * voice payloads are mapped through WearPreferenceResolver to strings written to Bluetooth, and
 * connection-state requests get a one-byte reply. Bluetooth data and disconnections go the other
 * way, to the node held in mWearableNodeId. That id is set by the lookup and overwritten by each
 * connection-state request, and nothing reaches the watch before it is set.
 */
package com.dravemex.arduinobluetoothfree.wearable;

import android.content.Context;
import android.util.Log;

import com.dravemex.arduinobluetoothfree.bluetooth.BluetoothDisconnectedListener;
import com.dravemex.arduinobluetoothfree.bluetooth.BluetoothManager;
import com.dravemex.arduinobluetoothfree.bluetooth.IncomingDataListener;
import com.dravemex.arduinobluetoothfree.util.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.io.UnsupportedEncodingException;
import java.util.Set;

/**
 * Bridges watch messages to the Bluetooth link and back. release() removes the Bluetooth and the
 * Wearable listeners.
 */
public class WearableServer implements MessageClient.OnMessageReceivedListener ,
        IncomingDataListener  ,
        BluetoothDisconnectedListener ,
        CapabilityClient.OnCapabilityChangedListener{

    /**
     * The same name is used to register the change listener, for the lookup and in release, so all
     * three must stay in step.
     */
    public static final String WEARABLE_CAPABILITY = "verify_remote_example_wear_app";

    private final String TAG = "WearableServer";

    private final boolean DEBUG = true;

    private Context mContext;

    /**
     * Target for outgoing messages. It is null until the capability lookup finds a node or a
     * connection-state request arrives, and it is written both from the lookup callback and from
     * message handling.
     */
    private String mWearableNodeId;

    /**
     * Maps raw control payloads and voice text to the strings sent over Bluetooth.
     */
    WearPreferenceResolver mResolver;

    private BluetoothManager mBluetoothManager;


    public WearableServer(Context context) {
        this.mContext = context;
        Wearable.getMessageClient(mContext).addListener(this);
        mResolver = new WearPreferenceResolver(context);
        BluetoothManager.initialize(mContext.getApplicationContext());
        mBluetoothManager = BluetoothManager.getInstance();
        mBluetoothManager.addIncomingDataListener(this);
        mBluetoothManager.addDisconnectionListener(this);

        Wearable.getCapabilityClient(mContext)
                .addListener(this, WEARABLE_CAPABILITY);
        // The lookup completes later on its task callback, so mWearableNodeId may still be null
        // when the constructor returns.
        findWearDevicesWithApp();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        processMessageEvent(messageEvent);

    }

    private void dumpMessageEvent(MessageEvent messageEvent) {

        String dumpMessage = "onMessageReceived() A message from watch was received:"

                + messageEvent.getRequestId()
                + "Data :" + byteArrayToString(messageEvent.getData())
                + "|" + messageEvent.getPath();

        Utils.showToastMessage(mContext, dumpMessage);

    }

    private void processMessageEvent(MessageEvent messageEvent) {

        // A path matching none of the three cases is ignored without logging.
        switch (messageEvent.getPath()){
            case MyMessage.CONTROL_MSG_PATH :
                Log.d(TAG, "[MyMessage.CONTROL_MSG_PATH]");
                // If the resolver returns null, the event is logged and nothing goes to Bluetooth.
                String data = mResolver.resolvePreference(messageEvent.getData());
                if (data != null){
                    mBluetoothManager.sendData(data);
                }else Log.e(TAG , "Could not resolve data");
                break;
            case MyMessage.CONNECTION_STATE_PATH :
                Log.d(TAG, "[MyMessage.CONNECTION_STATE_PATH]");
                // The reply is a single byte: 1 when the Bluetooth link is connected, 0 otherwise.
                byte[] connectionState = BluetoothManager.getInstance().isConnected() ? new byte[]{1} : new byte[]{0};
                respondToMessageRequest(messageEvent , connectionState);
                break;
            case MyMessage.VOICE_MSG_PATH :
                Log.d(TAG, "[MyMessage.VOICE_MSG_PATH]");
                try {
                    // US-ASCII is a charset every Java platform must support, so the catch below
                    // only guards the charset lookup; bytes outside ASCII decode to replacement
                    // characters instead of failing.
                    String voiceCommand = new String (messageEvent.getData(), "US-ASCII");
                    Log.d(TAG , "received voice command="+voiceCommand);
                    String commandPref = mResolver.resolveVocalCommandPreference(voiceCommand);
                    if (commandPref != null){
                        mBluetoothManager.sendData(commandPref);
                    }else Log.e(TAG , "Could not resolve vocal command preference");
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG , "Could not get string from byte array" , e);
                }
                break;
        }

    }

    /**
     * Appends each byte's signed decimal value with no separator. For example, {1, 23} and {12, 3}
     * both give "123", and {-1} gives "-1".
     */
    private String byteArrayToString (byte[] array){
        StringBuilder builder = new StringBuilder();
        for (byte b : array){
            builder.append(b);
        }
        return builder.toString();

    }

    public void respondToMessageRequest(MessageEvent messageEvent){
        String wearableNodeId = messageEvent.getSourceNodeId();
        Log.d(TAG, "werable Node Id : " + wearableNodeId);
        Wearable.getMessageClient(mContext)
                .sendMessage(wearableNodeId, "/reponse_message", "Message recu 5/5".getBytes());
    }


    /**
     * Search for capable nodes for the {@code WEARABLE_CAPABILITY} capability.
     */
    private void findWearDevicesWithApp() {
        Log.d(TAG, "findWearDevicesWithApp()");
        Task<CapabilityInfo> capabilityInfoTask = Wearable.getCapabilityClient(mContext)
                .getCapability(WEARABLE_CAPABILITY, CapabilityClient.FILTER_ALL);
        // Each node in the set overwrites mWearableNodeId in turn, so with several capable nodes
        // whichever the set yields last wins, and the extra count is only logged.
        capabilityInfoTask.addOnCompleteListener(new OnCompleteListener<CapabilityInfo>() {
            @Override
            public void onComplete(Task<CapabilityInfo> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "Capability request succeeded.");
                        CapabilityInfo capabilityInfo = task.getResult();

                        Set<Node> nodes = capabilityInfo.getNodes();

                        if (nodes.isEmpty()){
                            Log.d(TAG, "No nodes found");
                            return;
                        }

                        for (Node node : nodes){
                            Log.d(TAG, "Found node :" + node.getDisplayName() );

                            mWearableNodeId = node.getId();
                        }

                        if (nodes.size() > 1){
                            Log.e(TAG , "Found more than one capable node");
                        }

                } else {
                    Log.d(TAG, "Capability request failed to return any results.");
                }

            }

        });
    }


    /**
     * Replies on the connection-state path and records the sender as the target, so later
     * Bluetooth data goes to the last watch that asked.
     */
    private void respondToMessageRequest(MessageEvent messageEvent , byte[] messageContent){
         mWearableNodeId = messageEvent.getSourceNodeId();
        Log.d(TAG, "werable Node Id : " + mWearableNodeId);
        Wearable.getMessageClient(mContext)
                .sendMessage(mWearableNodeId, MyMessage.CONNECTION_STATE_PATH, messageContent);
    }

    @Override
    public void onDataReceived(String data) {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        MyMessage message = new MyMessage(MyMessage.INCOMING_DATA_MSG_PATH , data.getBytes());
        sendMessageToWearable(message);
    }

    private void sendMessageToWearable(MyMessage message){
        if (message == null ){
            Log.e(TAG , "Null message won't be sent to wearable");
            return;
        }

        // Without a known node the message is dropped after logging, not queued.
        if (mWearableNodeId != null) {
            Wearable.getMessageClient(mContext)
                    .sendMessage(mWearableNodeId, message.getMessageKey(), message.getMessagePayload());
        }else Log.e(TAG ,"Wearable node Id is null");
    }

    /**
     * Undoes the four listener registrations made in the constructor, using the same capability
     * name.
     */
    public void release(){
        mBluetoothManager.removeIncomingDataListener(this);
        mBluetoothManager.removeDisconnectionListener(this);
        Wearable.getMessageClient(mContext).removeListener(this);
        Wearable.getCapabilityClient(mContext).removeListener(this, WEARABLE_CAPABILITY);
    }


    /**
     * Only logs, so a change in capable nodes leaves mWearableNodeId as it was.
     */
    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        Log.d(TAG, "onCapabilityChanged(): " + capabilityInfo);
    }

    @Override
    public void onBluetoothDisconnected() {
        Log.d(TAG , "onBluetoothDisconnected");
        // No payload is attached, so the path alone tells the watch that the Bluetooth device
        // disconnected.
        MyMessage message = new MyMessage(MyMessage.BLUE_DEVICE_DISCONNECTED_PATH , null);
        sendMessageToWearable(message);
    }
}
