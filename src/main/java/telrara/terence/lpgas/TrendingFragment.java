/*
 * Builds a home tab with category shortcuts, a search box and a two-column grid of cylinder
 * products read live from the product/cylinder node of Firebase Realtime Database. Each shortcut
 * has an image and a text view that open the same screen. onViewCreated wires the views and starts
 * trendingAsyncTask. Its background step builds the FirebaseRecyclerAdapter and waits, and its
 * UI-thread finish attaches the adapter and starts listening; onDestroyView stops that listener.
 * Tapping a card's image opens a shared image dialog, and its call button opens the dialer.
 */
package telrara.terence.lpgas;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import telrara.terence.lpgas.models.gasModel;

public class TrendingFragment extends Fragment {

    RecyclerView trendingList;
    FirebaseRecyclerAdapter<gasModel, TrendingViewHolder> adapter;
    DatabaseReference productsRef;
    showImageFragment showImageFragment;
    CallFragment callFragment;
    ImageView cylinExImg,cylinSeImg,accessImg,refillImg;
    TextView cylinExTxt,cylinSeTxt,accessTxt,refillTxt;
    LottieAnimationView loading;
    EditText searchEdit;
    Bundle bundle;

    MyPagerAdapter pagerAdapter;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_trending, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {



        super.onViewCreated(view, savedInstanceState);


        trendingList = view.findViewById(R.id.trendingrecy);
        // Two columns, so the cards are laid out in pairs on each row.
        trendingList.setLayoutManager(new GridLayoutManager(getActivity(),2));

        cylinExImg = view.findViewById(R.id.gasImg);
        cylinExTxt = view.findViewById(R.id.cylinExTxt);
        cylinSeImg = view.findViewById(R.id.sellImg);
        cylinSeTxt = view.findViewById(R.id.cylinderseTxt);
        accessImg = view.findViewById(R.id.accessImg);
        accessTxt = view.findViewById(R.id.accessTxt);
        loading = view.findViewById(R.id.lottie);
        refillImg = view.findViewById(R.id.bulkImg);
        refillTxt = view.findViewById(R.id.bulkTxt);
        searchEdit = view.findViewById(R.id.searchedit);

        // A single dialog instance serves every card, and each tap replaces its arguments before
        // it is shown.
        showImageFragment = new showImageFragment();


        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Only the GO action with some text opens the search screen.
                if (i == EditorInfo.IME_ACTION_GO && !searchEdit.getText().toString().isEmpty()){

                    startActivity(new Intent(getActivity(), SearchActivity.class)
                            .putExtra("search",searchEdit.getText().toString()));
                }

                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after the search screen starts.
                return false;
            }
        });


        cylinExImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateProduct();

            }
        });


        cylinExTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateProduct();


            }
        });


        accessImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateAccess();


            }
        });

        accessTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateAccess();


            }
        });


        refillTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateBulk();


            }
        });


        refillImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateBulk();


            }
        });


        cylinSeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            navigateValidate();


            }
        });


        cylinSeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateValidate();


            }
        });


        // This is set before the task runs because doInBackground reads it to build the query.
        productsRef = FirebaseDatabase.getInstance().getReference().child("product").child("cylinder");


        // The argument is a loop count. A count of 1 means one pass that builds the adapter and
        // sleeps for one second, so the spinner shows for about a second.
        new trendingAsyncTask().execute(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter stays null if the view is destroyed before the task has built it.
        // stopListening detaches the database listener that onPostExecute attached.
        if (adapter != null){
            adapter.stopListening();
        }
    }

    private void navigateValidate() {

            startActivity(new Intent(getActivity(),ValidationActivity.class));

    }



    private void navigateBulk() {

        startActivity(new Intent(getActivity(),BulkActivity.class));


    }


    /**
     * Both product shortcuts open ProductActivity, and the type extra chooses between accessories
     * and cylinder.
     */
    private void navigateAccess() {

        startActivity(new Intent(getActivity(),ProductActivity.class)
                .putExtra("type","accessories"));
    }

    public void navigateProduct() {

        startActivity(new Intent(getActivity(),ProductActivity.class)
                .putExtra("type","cylinder"));
    }


    /**
     * Runs the loop count given to execute off the UI thread. The first pass builds the adapter
     * and every pass sleeps one second, so execute(3) would show the spinner for about three
     * seconds while still building only one adapter.
     */
    public class trendingAsyncTask extends AsyncTask<Integer, Integer, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground, so the spinner appears at once.
            loading.setVisibility(View.VISIBLE);


        }

        @Override
        protected String doInBackground(Integer... integers) {


            for (int i = 0; i < integers[0]; i++) {

                if (i == 0){

                    FirebaseRecyclerOptions<gasModel> options =new FirebaseRecyclerOptions.Builder<gasModel>()
                            .setQuery(productsRef,gasModel.class).build();

                    adapter = new FirebaseRecyclerAdapter<gasModel, TrendingViewHolder>(options) {
                        @Override
                        protected void onBindViewHolder(TrendingViewHolder viewHolder, int position, final gasModel model) {

                            // Price, name and quantity are shown as strings taken straight from
                            // the model getters.
                            viewHolder.price.setText(model.getPprice());
                            viewHolder.title.setText(model.getPname());
                            viewHolder.weight.setText(model.getPquantity());

                            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // The product's puid is stored under the image key, and the
                                    // type is fixed to cylinder to match the node this list reads.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("image",model.getPuid());
                                    bundle.putString("type", "cylinder");

                                    showImageFragment.setArguments(bundle);

                                    // The isAdded check skips showing the dialog when it is
                                    // already on screen.
                                    if (!showImageFragment.isAdded()){
                                        showImageFragment.showNow(getChildFragmentManager(),"show image");
                                    }

                                }
                            });
                            viewHolder.callBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // ACTION_DIAL only opens the dialer with the number filled in.
                                    // The user still places the call, so no call permission is
                                    // needed.
                                    Intent call = new Intent(Intent.ACTION_DIAL);
                                    call.setData(Uri.parse("tel:" + model.getPcontact()));
                                    startActivity(call);
                                }
                            });

                            // Picasso fetches pimage off the main thread and sets it on this
                            // holder's image view; a new load into a recycled view replaces the
                            // earlier one.
                            Picasso.get().load(model.getPimage()).into(viewHolder.image);


                        }

                        @Override
                        public TrendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            // Inflated with attachToRoot false because RecyclerView attaches item
                            // views itself.
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_card_layout,parent,false);
                            return new TrendingViewHolder(view);
                        }
                    };
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Runs on the UI thread after the background step, so the views and the adapter can be
            // touched here.
            loading.setVisibility(View.GONE);
            trendingList.setVisibility(View.VISIBLE);

            trendingList.setAdapter(adapter);

            // startListening attaches the database listener; onDestroyView removes it.
            adapter.startListening();

        }
    }


}
