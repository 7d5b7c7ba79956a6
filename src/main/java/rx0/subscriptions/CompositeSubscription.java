/*
 * Groups child subscriptions in a hash set so they can be released together, creating the set only
 * when first needed. Once unsubscribe has run, the composite stays unsubscribed and any child
 * added later is unsubscribed at once instead of stored. Each mutator reads the volatile flag
 * first as a fast path, rechecks it under the lock on this object, and calls children's
 * unsubscribe only after leaving the lock.
 */
package rx0.subscriptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.exceptions.Exceptions;

public final class CompositeSubscription
		implements Subscription
{

	/**
	 * Written only inside the lock and read outside it for the fast path; once true it never goes
	 * back to false.
	 */
	private volatile boolean unsubscribed;
	/**
	 * Null until the first add, and set back to null by clear or unsubscribe; guarded by the lock
	 * on this. Being a set, it stores a duplicate child only once.
	 */
	private Set<Subscription> subscriptions;

	public CompositeSubscription()
	{

	}

	public CompositeSubscription(Subscription... subscriptions)
	{
		this.subscriptions = new HashSet<Subscription>(Arrays.asList(subscriptions));
	}


	@Override
	public boolean isUnsubscribed()
	{
		return unsubscribed;
	}

	public void add(Subscription subscription)
	{
		// A child that is already unsubscribed is dropped without being stored.
		if (subscription.isUnsubscribed())
			return;

		if (!unsubscribed)
			synchronized (this)
			{
				if (!unsubscribed)
				{
					if (subscriptions == null)
						subscriptions = new HashSet<Subscription>(4);
					subscriptions.add(subscription);
					return;
				}
			}
		// Reached only when the composite is already unsubscribed, so the new child is released
		// instead of being kept.
		subscription.unsubscribe();
	}

	public void addAll(Subscription... subscriptions)
	{
		if (!unsubscribed)
			synchronized (this)
			{
				if (!unsubscribed)
				{
					if (this.subscriptions == null)
						this.subscriptions = new HashSet<>(subscriptions.length);
					final int len = subscriptions.length;
					for (int i = 0; i < len; ++i)
						if (!subscriptions[i].isUnsubscribed())
							this.subscriptions.add(subscriptions[i]);

					return;
				}
			}

		final int len = subscriptions.length;
		for (int i = 0; i < len; ++i)
			subscriptions[i].unsubscribe();
	}

	public void remove(Subscription subscription)
	{
		if (!unsubscribed)
		{
			boolean unsubscribe;
			synchronized (this)
			{
				if (unsubscribed || subscriptions == null)
					return;
				// Only a child that was actually present gets unsubscribed; removing an unknown
				// one does nothing.
				unsubscribe = subscriptions.remove(subscription);
			}
			if (unsubscribe)
				subscription.unsubscribe();
		}
	}

	public void clear()
	{
		if (!unsubscribed)
		{
			Set<Subscription> copy;
			synchronized (this)
			{
				if (unsubscribed || subscriptions == null)
					return;
				// Detaching the set under the lock lets the children be unsubscribed outside it,
				// and later adds still succeed because the flag stays false.
				copy = subscriptions;
				subscriptions = null;
			}
			unsubscribeFromAll(copy);
		}
	}


	@Override
	public void unsubscribe()
	{
		if (!unsubscribed)
		{
			Set<Subscription> copy;
			synchronized (this)
			{
				if (unsubscribed)
					return;
				
				// The flag is set before the lock is released, so any add that runs afterwards
				// unsubscribes its argument itself.
				unsubscribed = true;
				copy = subscriptions;
				subscriptions = null;
			}
			unsubscribeFromAll(copy);
		}
	}

	private static void unsubscribeFromAll(Collection<Subscription> subscriptions)
	{
		if (subscriptions == null)
			return;

		List<Throwable> es = null;
		for (Subscription s : subscriptions)
			try
			{
				s.unsubscribe();
			}
			catch (Throwable ex)
			{
				if (es == null)
					es = new ArrayList<>();
				es.add(ex);
			}
		// Every child is tried even if an earlier one throws, and the collected failures are
		// raised only after the loop.
		Exceptions.throwIfAny(es);
	}

	public boolean hasSubscriptions()
	{
		if (!unsubscribed)
			synchronized (this)
			{
				return !unsubscribed && subscriptions != null && !subscriptions.isEmpty();
			}

		return false;
	}
}
