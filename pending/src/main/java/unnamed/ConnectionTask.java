/*
 * Runs one step of a ConnectionClient's lifecycle, chosen by the action code. Each acting branch
 * checks the client's state first, so a step that no longer applies does nothing. Action 2 and any
 * unlisted code act only indirectly: they submit a new task on the client's executor, action 1
 * (close without ping) and action 0 (connect) respectively.
 */
package unnamed;

public final class ConnectionTask implements Runnable {
    public final int action;
    public final ConnectionClient client;

    public ConnectionTask(ConnectionClient client, int action) {
        this.action = action;
        this.client = client;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                {
                    ConnectionClient client = this.client;
                    // Connects only while the client is still CONNECTING; if the state changed
                    // before this ran, the task is a no-op.
                    if (client.state == ConnectionState.CONNECTING) {
                        client.connect();
                    }
                    return;
                }
            case 1:
                {
                    ConnectionClient client = this.client;
                    if (client.state == ConnectionState.CONNECTED) {
                        client.close(2, "no ping", Boolean.TRUE);
                    }
                    return;
                }
            case 2:
                {
                    ConnectionClient client = this.client;
                    client.getClass();
                    ConnectionTask task = new ConnectionTask(client, 1);
                    client.executor.submit(task);
                    return;
                }
            case 3:
                {
                    // getClass only raises NullPointerException when callbacks is null; otherwise
                    // this action does nothing.
                    this.client.callbacks.getClass();
                    return;
                }
            case 4:
                {
                    ConnectionClient client = this.client;
                    if (client.state != ConnectionState.CONNECTED) {
                        ConnectionState current = client.state;
                        ConnectionState connecting = ConnectionState.CONNECTING;
                        // A fresh connect starts only from a state that is neither CONNECTED nor
                        // CONNECTING. Attempts are reset to 0 and the state is set before connect
                        // runs.
                        if (current != connecting) {
                            client.attempts = 0;
                            client.state = connecting;
                            client.config.getClass();
                            client.connect();
                        }
                    }
                    return;
                }
            default:
                {
                    ConnectionClient client = this.client;
                    client.getClass();
                    ConnectionTask task = new ConnectionTask(client, 0);
                    client.executor.submit(task);
                    return;
                }
        }
    }
}
