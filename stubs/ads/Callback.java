// Stand-in for the ads SDK's load callback.
package ads;

public abstract class Callback {
    public abstract void onSuccess(Object ad);

    public abstract void onFailure(errors.LoadError error);
}
